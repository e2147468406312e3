// Stand-in for the RapidMiner 5 class ValueString.
package com.rapidminer.operator;

public abstract class ValueString extends Value {

	/**
	 * This stub ignores documentationOnly, unlike RapidMiner, whose Value keeps the flag.
	 */
	public ValueString(String key, String description, boolean documentationOnly) {
		super(key, description);
	}

	public abstract String getStringValue();

	@Override
	public Object getValue() {
		return getStringValue();
	}
}

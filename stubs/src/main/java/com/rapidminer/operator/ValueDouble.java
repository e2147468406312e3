// Stand-in for the RapidMiner 5 class ValueDouble.
package com.rapidminer.operator;

public abstract class ValueDouble extends Value {

	/**
	 * This stub ignores documentationOnly, unlike RapidMiner, whose Value keeps the flag.
	 */
	public ValueDouble(String key, String description, boolean documentationOnly) {
		super(key, description);
	}

	public abstract double getDoubleValue();

	@Override
	public Object getValue() {
		return getDoubleValue();
	}
}

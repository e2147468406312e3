// Stand-in for the RapidMiner 5 class ParameterTypeString.
package com.rapidminer.parameter;

public class ParameterTypeString extends ParameterType {

	public ParameterTypeString(String key, String description, boolean optional) {
		super(key, description, optional, null);
	}

	public ParameterTypeString(String key, String description, boolean optional, boolean expert) {
		this(key, description, optional);
		setExpert(expert);
	}
}

// Stand-in for the RapidMiner 5 class ParameterTypeBoolean.
package com.rapidminer.parameter;

public class ParameterTypeBoolean extends ParameterType {

	public ParameterTypeBoolean(String key, String description, boolean defaultValue) {
		super(key, description, true, Boolean.toString(defaultValue));
	}
}

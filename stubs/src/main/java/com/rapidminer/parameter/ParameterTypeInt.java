// Stand-in for the RapidMiner 5 class ParameterTypeInt: the range is not checked.
package com.rapidminer.parameter;

public class ParameterTypeInt extends ParameterType {

	/** Without a default the parameter must be set. */
	public ParameterTypeInt(String key, String description, int min, int max) {
		super(key, description, false, null);
	}

	public ParameterTypeInt(String key, String description, int min, int max, int defaultValue) {
		super(key, description, true, Integer.toString(defaultValue));
	}
}

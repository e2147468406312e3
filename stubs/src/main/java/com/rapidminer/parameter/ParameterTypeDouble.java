// Stand-in for the RapidMiner 5 class ParameterTypeDouble: the range is not checked.
package com.rapidminer.parameter;

public class ParameterTypeDouble extends ParameterType {

	public ParameterTypeDouble(String key, String description, double min, double max, double defaultValue) {
		super(key, description, true, Double.toString(defaultValue));
	}
}

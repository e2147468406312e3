// Stand-in for the RapidMiner 5 class ParameterTypeStringCategory: a text, usually one of the listed values.
package com.rapidminer.parameter;

public class ParameterTypeStringCategory extends ParameterType {

	public ParameterTypeStringCategory(String key, String description, String[] values, String defaultValue) {
		super(key, description, true, defaultValue);
	}
}

// Stand-in for the RapidMiner 5 class ParameterTypeCategory: one of fixed names; getParameterAsInt gives its index.
package com.rapidminer.parameter;

public class ParameterTypeCategory extends ParameterType {

	private final String[] categories;

	public ParameterTypeCategory(String key, String description, String[] categories, int defaultValue) {
		super(key, description, true, categories[defaultValue]);
		this.categories = categories;
	}

	/** The index of the name, or -1. */
	public int getIndex(String value) {
		for (int i = 0; i < categories.length; i++) {
			if (categories[i].equals(value))
				return i;
		}
		return -1;
	}
}

// Stand-in for the RapidMiner 5 class ParameterType: key, description, default and whether it may stay unset.
package com.rapidminer.parameter;

import com.rapidminer.parameter.conditions.ParameterCondition;

import java.util.ArrayList;
import java.util.List;

public abstract class ParameterType {

	private final String key;
	private final String description;
	private final boolean optional;
	private final String defaultValue;
	private boolean expert = true;
	private final List<ParameterCondition> conditions = new ArrayList<ParameterCondition>();

	/** Without a default value, an unset parameter is an error unless it is optional. */
	protected ParameterType(String key, String description, boolean optional, String defaultValue) {
		this.key = key;
		this.description = description;
		this.optional = optional;
		this.defaultValue = defaultValue;
	}

	public String getKey() {
		return key;
	}

	public boolean isOptional() {
		return optional;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setExpert(boolean expert) {
		this.expert = expert;
	}

	/** Conditions are kept for the user interface; they are not evaluated. */
	public void registerDependencyCondition(ParameterCondition condition) {
		conditions.add(condition);
	}
}

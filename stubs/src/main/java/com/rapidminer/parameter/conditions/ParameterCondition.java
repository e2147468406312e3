// Stand-in for the RapidMiner 5 class ParameterCondition: kept for the user interface, never evaluated.
package com.rapidminer.parameter.conditions;

import com.rapidminer.operator.Operator;

public abstract class ParameterCondition {

	private final Operator operator;
	private final String conditionParameter;

	protected ParameterCondition(Operator operator, String conditionParameter) {
		this.operator = operator;
		this.conditionParameter = conditionParameter;
	}
}

// Stand-in for the RapidMiner 5 class BooleanParameterCondition: kept for the user interface, never evaluated.
package com.rapidminer.parameter.conditions;

import com.rapidminer.operator.Operator;

public class BooleanParameterCondition extends ParameterCondition {

	public BooleanParameterCondition(Operator operator, String conditionParameter, boolean becomeMandatory,
			boolean conditionValue) {
		super(operator, conditionParameter);
	}
}

// Stand-in for the RapidMiner 5 class EqualStringCondition: kept for the user interface, never evaluated.
package com.rapidminer.parameter.conditions;

import com.rapidminer.operator.Operator;

public class EqualStringCondition extends ParameterCondition {

	public EqualStringCondition(Operator operator, String conditionParameter, boolean becomeMandatory,
			String[] values) {
		super(operator, conditionParameter);
	}
}

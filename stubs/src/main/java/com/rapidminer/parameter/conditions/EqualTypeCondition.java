// Stand-in for the RapidMiner 5 class EqualTypeCondition: kept for the user interface, never evaluated.
package com.rapidminer.parameter.conditions;

import com.rapidminer.operator.Operator;

public class EqualTypeCondition extends ParameterCondition {

	public EqualTypeCondition(Operator operator, String conditionParameter, String[] options, boolean becomeMandatory,
			int... types) {
		super(operator, conditionParameter);
	}
}

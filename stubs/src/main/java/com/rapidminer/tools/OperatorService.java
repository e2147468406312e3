// Stand-in for the RapidMiner 5 class OperatorService: creates operators from their class.
package com.rapidminer.tools;

import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;

public class OperatorService {

	public static <T extends Operator> T createOperator(Class<T> operatorClass) throws OperatorException {
		try {
			// Uses reflection with a new description; RapidMiner uses registered ones.
			return operatorClass.getConstructor(OperatorDescription.class).newInstance(
					new OperatorDescription(operatorClass));
		} catch (Exception e) {
			throw new OperatorException("Cannot create operator " + operatorClass.getName() + ": " + e, e);
		}
	}
}

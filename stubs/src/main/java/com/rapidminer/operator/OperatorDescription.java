// Stand-in for the RapidMiner 5 class OperatorDescription: the operator's class and default name.
package com.rapidminer.operator;

public class OperatorDescription {

	private final Class<? extends Operator> operatorClass;

	public OperatorDescription(Class<? extends Operator> operatorClass) {
		this.operatorClass = operatorClass;
	}

	/**
	 * This stub gives the class's simple name; RapidMiner gives the name from the operator's
	 * definition.
	 */
	public String getName() {
		return operatorClass.getSimpleName();
	}
}

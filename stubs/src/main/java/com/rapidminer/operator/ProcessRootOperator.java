// Stand-in for the RapidMiner 5 class ProcessRootOperator: the operator of class "process" around the main process.
package com.rapidminer.operator;

public class ProcessRootOperator extends OperatorChain {

	public ProcessRootOperator(OperatorDescription description) {
		super(description, "Main Process");
	}
}

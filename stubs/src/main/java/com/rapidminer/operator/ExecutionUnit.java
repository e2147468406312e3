// Stand-in for the RapidMiner 5 class ExecutionUnit: a subprocess with inner ports; runs its operators in the order added.
package com.rapidminer.operator;

import com.rapidminer.operator.ports.InputPorts;
import com.rapidminer.operator.ports.OutputPorts;

import java.util.ArrayList;
import java.util.List;

public class ExecutionUnit {

	private final OperatorChain enclosingOperator;
	private final String name;
	private final OutputPorts innerSources;
	private final InputPorts innerSinks;
	private final List<Operator> operators = new ArrayList<Operator>();

	public ExecutionUnit(OperatorChain enclosingOperator, String name) {
		this.enclosingOperator = enclosingOperator;
		this.name = name;
		innerSources = new OutputPorts(enclosingOperator);
		innerSinks = new InputPorts(enclosingOperator);
	}

	public OperatorChain getEnclosingOperator() {
		return enclosingOperator;
	}

	/** The ports the inner operators read the chain's data from. */
	public OutputPorts getInnerSources() {
		return innerSources;
	}

	/** The ports the inner operators deliver the chain's results to. */
	public InputPorts getInnerSinks() {
		return innerSinks;
	}

	public void addOperator(Operator operator) {
		operators.add(operator);
	}

	public void execute() throws OperatorException {
		for (Operator operator : operators)
			operator.execute();
	}
}

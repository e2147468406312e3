// Stand-in for the RapidMiner 5 class OperatorChain: an operator with subprocesses.
package com.rapidminer.operator;

public abstract class OperatorChain extends Operator {

	private final ExecutionUnit[] subprocesses;

	public OperatorChain(OperatorDescription description, String... subprocessNames) {
		super(description);
		subprocesses = new ExecutionUnit[subprocessNames.length];
		for (int i = 0; i < subprocessNames.length; i++)
			subprocesses[i] = new ExecutionUnit(this, subprocessNames[i]);
	}

	public ExecutionUnit getSubprocess(int index) {
		return subprocesses[index];
	}

	@Override
	public void doWork() throws OperatorException {
		for (ExecutionUnit subprocess : subprocesses)
			subprocess.execute();
	}
}

// Stand-in for the RapidMiner 5 operator Collect: puts the objects at its "input N" ports into one collection.
package com.rapidminer.operator.collections;

import com.rapidminer.operator.IOObject;
import com.rapidminer.operator.IOObjectCollection;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.InputPortExtender;
import com.rapidminer.operator.ports.OutputPort;

public class CollectOperator extends Operator {

	private final InputPortExtender inputExtender = new InputPortExtender("input", getInputPorts(), null, true);
	private final OutputPort collectionOutput = getOutputPorts().createPort("collection");

	public CollectOperator(OperatorDescription description) {
		super(description);
		inputExtender.start();
	}

	@Override
	public void doWork() throws OperatorException {
		// Fixed to false in this stub; RapidMiner's Collect reads this from its unfold parameter.
		collectionOutput.deliver(new IOObjectCollection<IOObject>(inputExtender.<IOObject> getData(false)));
	}
}

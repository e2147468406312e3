// Stand-in for the RapidMiner 5 class ModelApplier: applies the model to the unlabelled data.
package com.rapidminer.operator;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;

public class ModelApplier extends Operator {

	private final InputPort modelInput = getInputPorts().createPort("model");
	private final InputPort exampleSetInput = getInputPorts().createPort("unlabelled data");
	private final OutputPort exampleSetOutput = getOutputPorts().createPort("labelled data");
	private final OutputPort modelOutput = getOutputPorts().createPort("model");

	public ModelApplier(OperatorDescription description) {
		super(description);
	}

	@Override
	public void doWork() throws OperatorException {
		Model model = modelInput.getData();
		ExampleSet exampleSet = exampleSetInput.getData();
		exampleSetOutput.deliver(model.apply(exampleSet));
		modelOutput.deliver(model);
	}
}

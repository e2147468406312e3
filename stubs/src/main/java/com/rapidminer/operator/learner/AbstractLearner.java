// Stand-in for the RapidMiner 5 class AbstractLearner: port "training set" to "model" and "exampleSet".
package com.rapidminer.operator.learner;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.UserError;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;

/**
 * Learns from the "training set" port after checking it. Unlike RapidMiner's AbstractLearner, it
 * has no "estimated performance" or "weights" port, and doWork never asks for either.
 */
public abstract class AbstractLearner extends Operator implements Learner {

	private final InputPort exampleSetInput = getInputPorts().createPort("training set");
	private final OutputPort modelOutput = getOutputPorts().createPort("model");
	private final OutputPort exampleSetOutput = getOutputPorts().createPort("exampleSet");

	public AbstractLearner(OperatorDescription description) {
		super(description);
	}

	public Class<? extends PredictionModel> getModelClass() {
		return PredictionModel.class;
	}

	@Override
	public void doWork() throws OperatorException {
		ExampleSet exampleSet = exampleSetInput.getData();
		checkTrainingSet(this, this, exampleSet);
		modelOutput.deliver(learn(exampleSet));
		exampleSetOutput.deliver(exampleSet);
	}

	/** A label, regular attributes and examples are needed, of types the learner supports. */
	public static void checkTrainingSet(Operator operator, Learner learner, ExampleSet exampleSet) throws UserError {
		if (exampleSet.getAttributes().getLabel() == null)
			throw new UserError(operator, 105);
		if (exampleSet.getAttributes().size() == 0)
			throw new UserError(operator, 106);
		if (exampleSet.size() == 0)
			throw new UserError(operator, 117);
		new CapabilityCheck(learner, false).checkLearnerCapabilities(operator, exampleSet);
	}
}

// Stand-in for the RapidMiner 5 class AbstractMetaLearner: a learner whose subprocess turns the inner "training set" into a "model".
package com.rapidminer.operator.learner.meta;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Model;
import com.rapidminer.operator.OperatorChain;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.learner.AbstractLearner;
import com.rapidminer.operator.learner.Learner;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;

public abstract class AbstractMetaLearner extends OperatorChain implements Learner {

	private final InputPort exampleSetInput = getInputPorts().createPort("training set");
	private final OutputPort modelOutput = getOutputPorts().createPort("model");
	private final OutputPort exampleSetOutput = getOutputPorts().createPort("exampleSet");
	private final OutputPort innerExampleSource = getSubprocess(0).getInnerSources().createPort("training set");
	private final InputPort innerModelSink = getSubprocess(0).getInnerSinks().createPort("model");

	public AbstractMetaLearner(OperatorDescription description) {
		super(description, "Learning Process");
	}

	@Override
	public void doWork() throws OperatorException {
		ExampleSet exampleSet = exampleSetInput.getData();
		AbstractLearner.checkTrainingSet(this, this, exampleSet);
		modelOutput.deliver(learn(exampleSet));
		exampleSetOutput.deliver(exampleSet);
	}

	/** Runs the subprocess on the set and returns the model it delivers. */
	protected Model applyInnerLearner(ExampleSet exampleSet) throws OperatorException {
		innerExampleSource.deliver(exampleSet);
		getSubprocess(0).execute();
		return innerModelSink.getData();
	}
}

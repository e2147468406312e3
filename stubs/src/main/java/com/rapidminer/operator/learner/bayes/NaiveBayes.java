// Stand-in for the RapidMiner 5 class NaiveBayes: learns a SimpleDistributionModel.
package com.rapidminer.operator.learner.bayes;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Model;
import com.rapidminer.operator.OperatorCapability;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.learner.AbstractLearner;

/**
 * Unlike RapidMiner's NaiveBayes, it offers no laplace_correction parameter, so the model always
 * adds one.
 */
public class NaiveBayes extends AbstractLearner {

	public NaiveBayes(OperatorDescription description) {
		super(description);
	}

	@Override
	public Model learn(ExampleSet exampleSet) {
		return new SimpleDistributionModel(exampleSet);
	}

	@Override
	public boolean supportsCapability(OperatorCapability capability) {
		return capability != OperatorCapability.NUMERICAL_LABEL;
	}
}

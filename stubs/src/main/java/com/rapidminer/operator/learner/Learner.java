// Stand-in for the RapidMiner 5 interface Learner.
package com.rapidminer.operator.learner;

import com.rapidminer.example.AttributeWeights;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Model;
import com.rapidminer.operator.OperatorCapability;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.UserError;
import com.rapidminer.operator.performance.PerformanceVector;

/**
 * The performance and weight methods have defaults here, while RapidMiner's interface leaves them
 * abstract for each learner.
 */
public interface Learner {

	public Model learn(ExampleSet exampleSet) throws OperatorException;

	public boolean supportsCapability(OperatorCapability capability);

	/** By default a learner estimates no performance and calculates no weights. */
	public default boolean shouldEstimatePerformance() {
		return false;
	}

	public default PerformanceVector getEstimatedPerformance() throws OperatorException {
		throw new UserError(null, 912, getName(), "estimation of performance not supported.");
	}

	public default boolean shouldCalculateWeights() {
		return false;
	}

	public default AttributeWeights getWeights(ExampleSet exampleSet) throws OperatorException {
		throw new UserError(null, 916, getName(), "calculation of weights not supported.");
	}

	public String getName();
}

// Stand-in for the RapidMiner 5 interface Learner.
package com.rapidminer.operator.learner;

import com.rapidminer.example.AttributeWeights;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Model;
import com.rapidminer.operator.OperatorCapability;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.performance.PerformanceVector;

public interface Learner {

	public Model learn(ExampleSet exampleSet) throws OperatorException;

	public boolean supportsCapability(OperatorCapability capability);

	public boolean shouldEstimatePerformance();

	public PerformanceVector getEstimatedPerformance() throws OperatorException;

	public boolean shouldCalculateWeights();

	public AttributeWeights getWeights(ExampleSet exampleSet) throws OperatorException;

	public String getName();
}

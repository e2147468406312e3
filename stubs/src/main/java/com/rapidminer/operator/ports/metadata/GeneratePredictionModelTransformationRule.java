// Stand-in for the RapidMiner 5 class GeneratePredictionModelTransformationRule: stored, never evaluated.
package com.rapidminer.operator.ports.metadata;

import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;

/**
 * Holds its arguments only; RapidMiner's rule also derives model meta data.
 */
public class GeneratePredictionModelTransformationRule implements MDTransformationRule {

	private final InputPort exampleSetInput;
	private final OutputPort modelOutput;
	private final Class<?> modelClass;

	public GeneratePredictionModelTransformationRule(InputPort exampleSetInput, OutputPort modelOutput, Class<?> modelClass) {
		this.exampleSetInput = exampleSetInput;
		this.modelOutput = modelOutput;
		this.modelClass = modelClass;
	}
}

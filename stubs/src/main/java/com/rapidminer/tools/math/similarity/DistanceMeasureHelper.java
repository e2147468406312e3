// Stand-in for the RapidMiner 5 class DistanceMeasureHelper: the measure chosen by the operator's parameters.
package com.rapidminer.tools.math.similarity;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorException;

public class DistanceMeasureHelper {

	private final Operator operator;

	public DistanceMeasureHelper(Operator operator) {
		this.operator = operator;
	}

	public DistanceMeasure getInitializedMeasure(ExampleSet exampleSet) throws OperatorException {
		// Only numerical measures, unlike RapidMiner.
		return new DistanceMeasure(operator.getParameterAsInt(DistanceMeasures.PARAMETER_NUMERICAL_MEASURE));
	}
}

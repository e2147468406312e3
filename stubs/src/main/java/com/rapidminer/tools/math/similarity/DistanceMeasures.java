// Stand-in for the RapidMiner 5 class DistanceMeasures: the parameter that chooses a numerical measure.
package com.rapidminer.tools.math.similarity;

import com.rapidminer.operator.Operator;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeCategory;

import java.util.LinkedList;
import java.util.List;

public class DistanceMeasures {

	public static final String PARAMETER_NUMERICAL_MEASURE = "numerical_measure";

	/**
	 * Only three measures; RapidMiner also has nominal, mixed and Bregman ones.
	 */
	public static final String[] NUMERICAL_MEASURES = { "EuclideanDistance", "ManhattanDistance", "ChebychevDistance" };

	public static List<ParameterType> getParameterTypes(Operator operator) {
		List<ParameterType> types = new LinkedList<ParameterType>();
		types.add(new ParameterTypeCategory(PARAMETER_NUMERICAL_MEASURE, "The numerical distance measure.",
				NUMERICAL_MEASURES, 0));
		return types;
	}
}

// Stand-in for the RapidMiner 5 class DistanceMeasure: numerical distances over the regular attributes in order.
package com.rapidminer.tools.math.similarity;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;

import java.io.Serializable;

/**
 * A single class switching on an index, where RapidMiner has an abstract measure with a subclass
 * per measure.
 */
public class DistanceMeasure implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The position of the measure in DistanceMeasures.NUMERICAL_MEASURES. */
	private final int measure;

	public DistanceMeasure(int measure) {
		this.measure = measure;
	}

	public double calculateDistance(double[] first, double[] second) {
		double result = 0;
		for (int i = 0; i < first.length; i++) {
			double difference = Math.abs(first[i] - second[i]);
			if (measure == 0)
				result += difference * difference;
			else if (measure == 1)
				result += difference;
			else
				result = Math.max(result, difference);
		}
		return measure == 0 ? Math.sqrt(result) : result;
	}

	public double calculateDistance(Example example, double[] values) {
		double[] exampleValues = new double[values.length];
		int i = 0;
		for (Attribute attribute : example.getAttributes())
			exampleValues[i++] = example.getValue(attribute);
		return calculateDistance(exampleValues, values);
	}

	@Override
	public String toString() {
		return DistanceMeasures.NUMERICAL_MEASURES[measure];
	}
}

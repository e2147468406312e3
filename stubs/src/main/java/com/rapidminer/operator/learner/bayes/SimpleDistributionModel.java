// Stand-in for the RapidMiner 5 class SimpleDistributionModel: naive Bayes, Gaussian for numbers, counts plus one for nominal values.
package com.rapidminer.operator.learner.bayes;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.learner.PredictionModel;
import com.rapidminer.tools.Tools;

/**
 * Naive Bayes with Gaussian densities for numerical attributes and plus-one counts for nominal
 * ones. Unlike RapidMiner's SimpleDistributionModel, every labelled example counts exactly once,
 * because example weights are never read.
 */
public class SimpleDistributionModel extends PredictionModel {

	private static final long serialVersionUID = 1L;

	/** The smallest standard deviation, so a constant attribute still has a density. */
	private static final double MIN_DEVIATION = 1e-6;

	private final String[] attributeNames;
	private final double[] classCounts;
	/** [attribute][class][nominal value index]; null for a numerical attribute. */
	private final double[][][] valueCounts;
	/** [attribute][class] */
	private final double[][] means;
	private final double[][] deviations;

	public SimpleDistributionModel(ExampleSet exampleSet) {
		super(exampleSet);
		Attribute label = exampleSet.getAttributes().getLabel();
		int classes = label.getMapping().size();
		int n = exampleSet.getAttributes().size();
		attributeNames = new String[n];
		classCounts = new double[classes];
		valueCounts = new double[n][][];
		means = new double[n][classes];
		deviations = new double[n][classes];
		double[][] squares = new double[n][classes];
		double[][] known = new double[n][classes];
		Attribute[] attributes = new Attribute[n];
		int a = 0;
		for (Attribute attribute : exampleSet.getAttributes()) {
			attributes[a] = attribute;
			attributeNames[a] = attribute.getName();
			if (attribute.isNominal())
				valueCounts[a] = new double[classes][attribute.getMapping().size()];
			a++;
		}
		for (Example example : exampleSet) {
			double labelValue = example.getValue(label);
			if (Double.isNaN(labelValue))
				continue;
			int c = (int) labelValue;
			classCounts[c]++;
			for (a = 0; a < n; a++) {
				double value = example.getValue(attributes[a]);
				if (Double.isNaN(value))
					continue;
				if (valueCounts[a] != null) {
					valueCounts[a][c][(int) value]++;
				} else {
					means[a][c] += value;
					squares[a][c] += value * value;
					known[a][c]++;
				}
			}
		}
		for (a = 0; a < n; a++) {
			for (int c = 0; c < classes; c++) {
				means[a][c] /= known[a][c];
				double variance = squares[a][c] / known[a][c] - means[a][c] * means[a][c];
				deviations[a][c] = Math.max(Math.sqrt(Math.max(variance, 0)), MIN_DEVIATION);
			}
		}
	}

	@Override
	public ExampleSet performPrediction(ExampleSet exampleSet, Attribute predictedLabel) {
		int classes = classCounts.length;
		double total = 0;
		for (double count : classCounts)
			total += count;
		Attribute[] attributes = new Attribute[attributeNames.length];
		for (int a = 0; a < attributeNames.length; a++)
			attributes[a] = exampleSet.getAttributes().get(attributeNames[a]);
		for (Example example : exampleSet) {
			double[] logProbability = new double[classes];
			for (int c = 0; c < classes; c++)
				logProbability[c] = Math.log(classCounts[c] / total);
			for (int a = 0; a < attributeNames.length; a++) {
				double value = attributes[a] == null ? Double.NaN : example.getValue(attributes[a]);
				if (Double.isNaN(value))
					continue;
				for (int c = 0; c < classes; c++) {
					if (valueCounts[a] != null) {
						double[] counts = valueCounts[a][c];
						double count = (int) value < counts.length ? counts[(int) value] : 0;
						logProbability[c] += Math.log((count + 1) / (classCounts[c] + counts.length));
					} else {
						double z = (value - means[a][c]) / deviations[a][c];
						logProbability[c] += -0.5 * z * z - Math.log(deviations[a][c]);
					}
				}
			}
			int best = 0;
			for (int c = 1; c < classes; c++) {
				if (logProbability[c] > logProbability[best])
					best = c;
			}
			double sum = 0;
			double[] confidence = new double[classes];
			for (int c = 0; c < classes; c++) {
				confidence[c] = Math.exp(logProbability[c] - logProbability[best]);
				sum += confidence[c];
			}
			example.setValue(predictedLabel, best);
			for (int c = 0; c < classes; c++)
				example.setConfidence(predictedLabel.getMapping().mapIndex(c), confidence[c] / sum);
		}
		return exampleSet;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer("Naive Bayes model");
		Attribute label = getLabel();
		for (int c = 0; c < classCounts.length; c++) {
			result.append(Tools.getLineSeparator() + "Class " + label.getMapping().mapIndex(c) + " (" + (int) classCounts[c]
					+ " examples)");
			for (int a = 0; a < attributeNames.length; a++) {
				if (valueCounts[a] == null)
					result.append(Tools.getLineSeparator() + "  " + attributeNames[a] + ": mean " + means[a][c]
							+ ", deviation " + deviations[a][c]);
			}
		}
		return result.toString();
	}
}

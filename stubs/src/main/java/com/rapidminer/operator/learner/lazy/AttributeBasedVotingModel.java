// Stand-in for the RapidMiner 5 class AttributeBasedVotingModel: the regular attributes vote for the label.
package com.rapidminer.operator.learner.lazy;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.NominalMapping;
import com.rapidminer.operator.learner.PredictionModel;

public class AttributeBasedVotingModel extends PredictionModel {

	private static final long serialVersionUID = 1L;

	/** The prediction when no attribute votes: a label index, or a number for a numerical label. */
	private final double defaultValue;

	public AttributeBasedVotingModel(ExampleSet exampleSet, double defaultValue) {
		super(exampleSet);
		this.defaultValue = defaultValue;
	}

	/**
	 * Nominal label: a nominal attribute votes for the label value of the same text, a numerical
	 * one for the label value with its value as index; the most votes win and the confidences are
	 * the vote shares. Numerical label: the mean of the attributes.
	 */
	@Override
	public ExampleSet performPrediction(ExampleSet exampleSet, Attribute predictedLabel) {
		NominalMapping labels = predictedLabel.getMapping();
		for (Example example : exampleSet) {
			double[] votes = new double[labels.size()];
			double sum = 0;
			int count = 0;
			for (Attribute attribute : exampleSet.getAttributes()) {
				double value = example.getValue(attribute);
				if (Double.isNaN(value))
					continue;
				sum += value;
				int vote = attribute.isNominal() ? labels.getIndex(attribute.getMapping().mapIndex((int) value))
						: value == Math.rint(value) && value >= 0 && value < votes.length ? (int) value : -1;
				if (vote >= 0 || !predictedLabel.isNominal())
					count++;
				if (vote >= 0)
					votes[vote]++;
			}
			if (!predictedLabel.isNominal()) {
				example.setValue(predictedLabel, count == 0 ? defaultValue : sum / count);
				continue;
			}
			int best = (int) defaultValue;
			for (int i = 0; i < votes.length; i++) {
				if (count > 0 && votes[i] > votes[best])
					best = i;
			}
			example.setValue(predictedLabel, best);
			for (int i = 0; i < votes.length; i++)
				example.setConfidence(labels.mapIndex(i), count == 0 ? (i == best ? 1 : 0) : votes[i] / count);
		}
		return exampleSet;
	}

	@Override
	public String toString() {
		return "Attribute based voting model (default " + getLabel().getAsString(defaultValue) + ")";
	}
}

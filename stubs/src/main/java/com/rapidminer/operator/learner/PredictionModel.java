// Stand-in for the RapidMiner 5 class PredictionModel: applies through the training header and adds prediction and confidences.
package com.rapidminer.operator.learner;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Attributes;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.set.RemappedExampleSet;
import com.rapidminer.example.table.AttributeFactory;
import com.rapidminer.operator.AbstractModel;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.tools.Ontology;

public abstract class PredictionModel extends AbstractModel {

	private static final long serialVersionUID = 1L;

	protected PredictionModel(ExampleSet trainingExampleSet) {
		super(trainingExampleSet);
	}

	/** Writes the prediction of each example into predictedLabel (and the confidences). */
	public abstract ExampleSet performPrediction(ExampleSet exampleSet, Attribute predictedLabel)
			throws OperatorException;

	/** The label of the training header. */
	public Attribute getLabel() {
		return getTrainingHeader().getAttributes().getLabel();
	}

	@Override
	public ExampleSet apply(ExampleSet exampleSet) throws OperatorException {
		ExampleSet mappedSet = new RemappedExampleSet(exampleSet, getTrainingHeader());
		ExampleSet result = performPrediction(mappedSet, createPredictedLabel(mappedSet, getLabel()));
		copyPredictedLabel(result, exampleSet);
		return exampleSet;
	}

	/**
	 * Adds prediction(label) with the label's mapping and, for a nominal label, one
	 * confidence_<value> attribute per value, to the table and as special roles of the set.
	 */
	public static Attribute createPredictedLabel(ExampleSet exampleSet, Attribute label) {
		Attribute predictedLabel = AttributeFactory.createAttribute(
				Attributes.PREDICTION_NAME + "(" + label.getName() + ")", label.getValueType());
		predictedLabel.setMapping(label.getMapping().clone());
		exampleSet.getExampleTable().addAttribute(predictedLabel);
		exampleSet.getAttributes().setPredictedLabel(predictedLabel);
		if (label.isNominal()) {
			for (String value : predictedLabel.getMapping().getValues()) {
				Attribute confidence = AttributeFactory.createAttribute(
						Attributes.CONFIDENCE_NAME + "(" + value + ")", Ontology.REAL);
				exampleSet.getExampleTable().addAttribute(confidence);
				exampleSet.getAttributes().setSpecialAttribute(confidence, Attributes.CONFIDENCE_NAME + "_" + value);
			}
		}
		return predictedLabel;
	}

	/** Gives dest the prediction and confidence roles of source; both view the same table. */
	public static void copyPredictedLabel(ExampleSet source, ExampleSet dest) {
		Attribute predictedLabel = source.getAttributes().getPredictedLabel();
		if (predictedLabel == null)
			return;
		dest.getAttributes().setPredictedLabel(predictedLabel);
		for (String value : predictedLabel.getMapping().getValues()) {
			String role = Attributes.CONFIDENCE_NAME + "_" + value;
			Attribute confidence = source.getAttributes().getSpecial(role);
			if (confidence != null)
				dest.getAttributes().setSpecialAttribute(confidence, role);
		}
	}

	/** Takes the prediction and its confidences out of the set, and out of the table if asked to. */
	public static void removePredictedLabel(ExampleSet exampleSet, boolean removePredictionFromTable,
			boolean removeConfidencesFromTable) {
		Attribute predictedLabel = exampleSet.getAttributes().getPredictedLabel();
		if (predictedLabel == null)
			return;
		for (String value : predictedLabel.getMapping().getValues()) {
			Attribute confidence = exampleSet.getAttributes().getSpecial(Attributes.CONFIDENCE_NAME + "_" + value);
			if (confidence == null)
				continue;
			exampleSet.getAttributes().remove(confidence);
			if (removeConfidencesFromTable)
				exampleSet.getExampleTable().removeAttribute(confidence);
		}
		exampleSet.getAttributes().remove(predictedLabel);
		if (removePredictionFromTable)
			exampleSet.getExampleTable().removeAttribute(predictedLabel);
	}
}

/*
 * Predicts two-class labels by class-specific consensus with a fallback to a general model.
 * performPrediction first asks each class-0 model and each class-1 model for a vote on a separate
 * clone of the input, and consensus ANDs those votes. It then asks the general model, if there is
 * one, for its label and second-class confidence. A final pass writes one label and a
 * complementary pair of confidences per example. Each helper model's prediction columns are
 * removed once they are read, so only the predicted label passed in is written to the caller's
 * set.
 */
package padel.operator.learner.meta;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.learner.PredictionModel;
import com.rapidminer.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sequential consensus of class models. An example gets the first class when every class-0 model
 * predicts it, else the second class when every class-1 model predicts that, else the prediction
 * of the general model (missing without one). An empty model list never decides.
 */
public class PaDELSequentialConsensusModel extends PredictionModel {

	private static final long serialVersionUID = 4490218830124581907L;

	/**
	 * firstClass_ is the label decided by class0Models_, and secondClass_ is the label decided by
	 * class1Models_. Both names are compared against each model's predicted label text.
	 */
	private String firstClass_;
	private String secondClass_;
	private List<PredictionModel> class0Models_;
	private List<PredictionModel> class1Models_;
	private PredictionModel generalModel_;

	public PaDELSequentialConsensusModel(ExampleSet exampleSet, String firstClass, String secondClass,
			List<PredictionModel> class0Models, List<PredictionModel> class1Models, PredictionModel generalModel) {
		super(exampleSet);
		firstClass_ = firstClass;
		secondClass_ = secondClass;
		// The lists are copied into new ArrayLists, so later adds to or removes from the caller's
		// lists do not change this model.
		class0Models_ = new ArrayList<PredictionModel>(class0Models);
		class1Models_ = new ArrayList<PredictionModel>(class1Models);
		generalModel_ = generalModel;
	}

	@Override
	public ExampleSet performPrediction(ExampleSet exampleSet, Attribute predictedLabel) throws OperatorException {
		int size = exampleSet.size();
		// The first-class result is checked first when labels are assigned below, so an example on
		// which both lists agree gets firstClass_.
		boolean[] allFirst = consensus(exampleSet, class0Models_, firstClass_);
		boolean[] allSecond = consensus(exampleSet, class1Models_, secondClass_);
		String[] general = new String[size];
		double[] generalConfidence = new double[size];
		// NaN stays in place without a general model. A fallback example then gets NaN for the
		// second class, and 1 - NaN (also NaN) for the first.
		Arrays.fill(generalConfidence, Double.NaN);
		if (generalModel_ != null) {
			// The general model predicts on its own view; its columns are removed afterwards.
			ExampleSet generalSet = generalModel_.apply((ExampleSet) exampleSet.clone());
			Attribute generalLabel = generalSet.getAttributes().getPredictedLabel();
			for (int i = 0; i < size; i++) {
				Example example = generalSet.getExample(i);
				general[i] = example.getValueAsString(generalLabel);
				generalConfidence[i] = example.getConfidence(secondClass_);
			}
			PredictionModel.removePredictedLabel(generalSet, true, true);
		}
		for (int i = 0; i < size; i++) {
			Example example = exampleSet.getExample(i);
			String predicted;
			double confidence;
			if (allFirst[i]) {
				predicted = firstClass_;
				// confidence always refers to secondClass_. A value of 0.0 here gives firstClass_
				// a confidence of 1.0 on the line that sets it.
				confidence = 0.0;
			} else if (allSecond[i]) {
				predicted = secondClass_;
				confidence = 1.0;
			} else {
				predicted = general[i];
				confidence = generalConfidence[i];
			}
			// general[i] is null when there is no general model, and "?" is the text of a missing
			// prediction. Both leave the label missing instead of being mapped as a class value.
			if (predicted == null || predicted.equals("?")) {
				example.setValue(predictedLabel, Double.NaN);
			} else {
				// mapString adds the name to the mapping if it is absent, so a class name not seen
				// before gets a new index.
				example.setValue(predictedLabel, predictedLabel.getMapping().mapString(predicted));
			}
			example.setConfidence(secondClass_, confidence);
			// Example: a general confidence of 0.7 gives 0.7 for the second class and 0.3 for the
			// first.
			example.setConfidence(firstClass_, 1.0 - confidence);
		}
		return exampleSet;
	}

	/**
	 * True for the examples every model predicts as the class; all false for an empty list.
	 */
	private boolean[] consensus(ExampleSet exampleSet, List<PredictionModel> models, String cls)
			throws OperatorException {
		// An empty list starts all false and stays so, because the loop never runs. A non-empty
		// list starts all true, and each model can only clear entries through &=.
		boolean[] result = new boolean[exampleSet.size()];
		Arrays.fill(result, !models.isEmpty());
		for (PredictionModel model : models) {
			// Each model predicts on its own clone, so one model's predicted label does not
			// collide with the next.
			ExampleSet modelSet = model.apply((ExampleSet) exampleSet.clone());
			Attribute label = modelSet.getAttributes().getPredictedLabel();
			for (int i = 0; i < result.length; i++) {
				// Example: with two models where the second predicts another class for example i,
				// the result is true & true & false = false. A missing "?" prediction never
				// matches cls.
				result[i] &= cls.equals(modelSet.getExample(i).getValueAsString(label));
			}
			PredictionModel.removePredictedLabel(modelSet, true, true);
		}
		return result;
	}

	public String getName() {
		return "P-SequentialConsensusModel";
	}

	@Override
	public String toString() {
		// Lists both model groups with their counts, then the general model or "none" when it is
		// null.
		StringBuffer result = new StringBuffer();
		result.append("First class: " + firstClass_ + ", second class: " + secondClass_);
		result.append(Tools.getLineSeparator() + Tools.getLineSeparator() + class0Models_.size() + " models for "
				+ firstClass_ + ":");
		for (PredictionModel model : class0Models_) {
			result.append(Tools.getLineSeparator() + model.toString());
		}
		result.append(Tools.getLineSeparator() + Tools.getLineSeparator() + class1Models_.size() + " models for "
				+ secondClass_ + ":");
		for (PredictionModel model : class1Models_) {
			result.append(Tools.getLineSeparator() + model.toString());
		}
		result.append(Tools.getLineSeparator() + Tools.getLineSeparator() + "General model:");
		result.append(Tools.getLineSeparator() + (generalModel_ == null ? "none" : generalModel_.toString()));
		return result.toString();
	}
}

/*
 * Applies a chain of trained parts at prediction time. performPrediction drops attributes that had
 * no weight at training time, runs the optional preprocessing model, applies the inner model,
 * optionally rewrites the predicted label by comparing the one-class confidence with a threshold,
 * and finally lets each AD model work on the result. apply first remaps the test set to the
 * training header and afterwards copies the prediction and the special attributes back onto the
 * caller's set. The report strings and getters read the same fields; the threshold and AD list can
 * be changed after construction.
 */
package padel.operator.learner.meta;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.AttributeRole;
import com.rapidminer.example.AttributeWeights;
import com.rapidminer.example.Attributes;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.set.RemappedExampleSet;
import com.rapidminer.operator.Model;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.learner.PredictionModel;
import com.rapidminer.operator.learner.meta.DelegationModel;
import com.rapidminer.operator.postprocessing.Threshold;
import com.rapidminer.operator.preprocessing.PreprocessingModel;
import com.rapidminer.tools.Tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import padel.operator.visualization.PaDELAbstractApplicabilityDomainModel;

public class PaDELMetaModel extends PredictionModel implements DelegationModel {

	private static final long serialVersionUID = -3829319395361737591L;
	
	/**
	 * The main model.
	 */
	private Model innerModel_;
	/**
	 * The preprocessing model.
	 */
	private PreprocessingModel preprocessing_;
	/**
	 * The attribute weights.
	 */
	private AttributeWeights attributeWeights_;
	/**
	 * The thresholdvalue
	 */
	private Threshold threshold_;
	/**
	 * Applicability Domain models
	 */
	private List<PaDELAbstractApplicabilityDomainModel> ADModels_;

	public PaDELMetaModel(ExampleSet exampleSet, Model innerModel, PreprocessingModel preprocessing,
			Threshold threshold, List<PaDELAbstractApplicabilityDomainModel> ADModels) {
		super(exampleSet);
		innerModel_ = innerModel;
		preprocessing_ = preprocessing;
		// Built from the training set, these weights decide in selectAttributes which test
		// attributes are kept.
		attributeWeights_ = new AttributeWeights(exampleSet);
		threshold_ = threshold;
		// A fresh list is filled so that later changes to the caller's list do not reach this
		// model; ADModels must not be null, as addAll would throw.
		ADModels_ =  new ArrayList<PaDELAbstractApplicabilityDomainModel>();
		ADModels_.addAll(ADModels);
	}

	@Override
	public ExampleSet apply(ExampleSet testSet) throws OperatorException {
		// Remapping aligns the test set's attributes and nominal mappings with the training
		// header, so the inner model sees the same indices it was trained on.
		RemappedExampleSet remappedExampleSet = new RemappedExampleSet(testSet, getTrainingHeader());
		ExampleSet labeledSet = performPrediction(remappedExampleSet,
				createPredictedLabel(remappedExampleSet, getLabel()));
		// The prediction is copied back onto the caller's set, and that set, not labeledSet, is
		// what gets returned.
		copyPredictedLabel(labeledSet, testSet);
		// Only special attributes the caller's set does not already contain are added, e.g.
		// confidence columns created during prediction.
		copySpecialAttributes(labeledSet, testSet);
		return testSet;
	}

	@Override
	public ExampleSet performPrediction(ExampleSet testSet, Attribute predictedLabel) throws OperatorException {
		// selectAttributes removes attributes the training weights do not name, so extra test
		// columns never reach preprocessing or the inner model.
		ExampleSet previousSet = selectAttributes(testSet);
		ExampleSet processedSet = previousSet;
		if (preprocessing_ != null) {
			processedSet = preprocessing_.apply(previousSet);
		}
		ExampleSet resultSet = innerModel_.apply(processedSet);
		// Example: with threshold 0.3, a one-class confidence of 0.45 sets the one class and 0.3
		// itself sets the zero class, since the test is strictly greater.
		if (threshold_ != null) {
			Attribute finalLabel = resultSet.getAttributes().getPredictedLabel();
			// setValue on a nominal attribute takes a mapping index, so both class names are
			// turned into indices once, before the loop.
			int zeroIndex = finalLabel.getMapping().mapString(threshold_.getZeroClass());
			int oneIndex = finalLabel.getMapping().mapString(threshold_.getOneClass());

			for (Example example : resultSet) {
				if (example.getConfidence(threshold_.getOneClass()) > threshold_.getThreshold()) {
					example.setValue(finalLabel, oneIndex);
				} else
					example.setValue(finalLabel, zeroIndex);
			}
		}
		
		// AD models run last, in list order, on the already thresholded result.
		if (ADModels_ != null) {
			int size = ADModels_.size();
			for (int i=0; i<size; i++) {				
				ADModels_.get(i).apply(resultSet);
			}
		}
		return resultSet;
	}

	@Override
	public String toString() {
		// Report order: threshold, inner model, attribute count with pipe-joined names, then
		// preprocessing; each block ends with two line separators and null parts are skipped.
		StringBuffer result = new StringBuffer();
		if (threshold_ != null) {
			result.append(threshold_.toString());
			result.append(Tools.getLineSeparator());
			result.append(Tools.getLineSeparator());
		}
		result.append(innerModel_.toString());
		result.append(Tools.getLineSeparator());
		result.append(Tools.getLineSeparator());
		result.append(attributeWeights_.size() + " attributes:");
		result.append(Tools.getLineSeparator());

		Iterator<String> iter = attributeWeights_.getAttributeNames().iterator();
		boolean first = true;
		while (iter.hasNext()) {
			String name = iter.next();
			if (first)
				first = false;
			else
				result.append("|");
			result.append(name);
		}

		result.append(Tools.getLineSeparator());
		result.append(Tools.getLineSeparator());
		if (preprocessing_ != null) {
			result.append(preprocessing_.toString());
			result.append(Tools.getLineSeparator());
			result.append(Tools.getLineSeparator());
		}
		return result.toString();
	}

	@Override
	public Model getBaseModel() {
		return innerModel_;
	}

	@Override
	public String getShortInfo() {
		// Same report as toString but without the inner model's text.
		StringBuffer result = new StringBuffer();
		if (threshold_ != null) {
			result.append(threshold_.toString());
			result.append(Tools.getLineSeparator());
			result.append(Tools.getLineSeparator());
		}
		result.append(attributeWeights_.size() + " attributes:");
		result.append(Tools.getLineSeparator());

		Iterator<String> iter = attributeWeights_.getAttributeNames().iterator();
		boolean first = true;
		while (iter.hasNext()) {
			String name = iter.next();
			if (first)
				first = false;
			else
				result.append("|");
			result.append(name);
		}

		result.append(Tools.getLineSeparator());
		result.append(Tools.getLineSeparator());
		if (preprocessing_ != null) {
			result.append(preprocessing_.toString());
			result.append(Tools.getLineSeparator());
			result.append(Tools.getLineSeparator());
		}
		return result.toString();
	}


	public AttributeWeights getAttributeWeights() {
		// Returns a copy so callers cannot change the weights used by selectAttributes.
		return (AttributeWeights) attributeWeights_.copy();
	}

	public Model getPreprocessingModel() {
		if (preprocessing_ != null) {
			return (Model) preprocessing_.copy();
		} else {
			return null;
		}
	}
	
	public List<PaDELAbstractApplicabilityDomainModel> getADModel() {
		// New list holding the same model objects: adding to or removing from it leaves this
		// model's list unchanged.
		ArrayList<PaDELAbstractApplicabilityDomainModel> retVal = new ArrayList<PaDELAbstractApplicabilityDomainModel>();
		retVal.addAll(ADModels_);
		return retVal;
	}

	public Threshold getThreshold() {
		if (threshold_ != null) {
			return (Threshold) threshold_.copy();
		} else {
			return null;
		}
	}
	
	public void setThreshold(Threshold threshold) {
		// Stored without copying; null turns off the relabelling step in performPrediction.
		threshold_ = threshold;
	}
	
	public void addADModels(List<PaDELAbstractApplicabilityDomainModel> ADModels) {
		// Appends rather than replaces, so a model added twice is applied twice.
		ADModels_.addAll(ADModels);
	}
	
	public void setADModels(List<PaDELAbstractApplicabilityDomainModel> ADModels) {
		ADModels_.clear();
		ADModels_.addAll(ADModels);
	}

	/**
	 * Changes the given set's attributes in place and returns that same object; a name absent from
	 * the training weights gets a NaN weight and is removed through the iterator.
	 */
	private ExampleSet selectAttributes(ExampleSet exampleSet) {
		Iterator<Attribute> iterator = exampleSet.getAttributes().iterator();
		while (iterator.hasNext()) {
			Attribute a = iterator.next();
			if (Double.isNaN(attributeWeights_.getWeight(a.getName()))) {
				iterator.remove();
			}
		}
		return exampleSet;
	}

	/**
	 * Copies roles from source to dest only where dest lacks the attribute, so an attribute is
	 * never added twice.
	 */
	private void copySpecialAttributes(ExampleSet source, ExampleSet dest) {
		Attributes destAttributes = dest.getAttributes();
		Iterator<AttributeRole> i = source.getAttributes().specialAttributes();
		while (i.hasNext()) {
			AttributeRole role = i.next();
			if (!destAttributes.contains(role.getAttribute())) {
				destAttributes.add(role);
			}
		}
	}
}

/*
 * Wraps an inner learning subprocess and bundles its model with optional extras into a
 * PaDELMetaModel. learn first records the training attribute names as one pipe-joined string, then
 * runs the inner learner, and only after that reads the outer preprocessing port, the inner
 * threshold sink and every connected AD sink. The attribute string and the threshold are kept in
 * fields so the two logged values registered in the constructor can report them after a run;
 * before any run they give an empty string and NaN.
 */
package padel.operator.learner.meta;

import com.rapidminer.example.AttributeWeights;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Model;
import com.rapidminer.operator.OperatorCapability;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ValueDouble;
import com.rapidminer.operator.ValueString;
import com.rapidminer.operator.learner.meta.AbstractMetaLearner;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.InputPortExtender;
import com.rapidminer.operator.ports.metadata.ExampleSetMetaData;
import com.rapidminer.operator.ports.metadata.MetaData;
import com.rapidminer.operator.ports.metadata.ModelMetaData;
import com.rapidminer.operator.ports.metadata.SimplePrecondition;
import com.rapidminer.operator.postprocessing.Threshold;
import com.rapidminer.operator.preprocessing.PreprocessingModel;

import java.util.Iterator;
import java.util.List;

import padel.operator.visualization.PaDELAbstractApplicabilityDomainModel;

/**
 * Meta learner which also remembers a preprocessing model, a threshold and
 * Applicability Domain models.
 */
public class PaDELMetaLearner extends AbstractMetaLearner {

	private final InputPort preprocessingInput = getInputPorts().createPort("preprocessing models");
	private final InputPort innerThresholdSink = getSubprocess(0).getInnerSinks().createPort("threshold");
	/**
	 * Extender of inner sinks for AD models; each port takes model metadata, and the false flag
	 * leaves even its first port optional.
	 */
	private final InputPortExtender ADModelExtender = new InputPortExtender("ad", getSubprocess(0).getInnerSinks(),
			new ModelMetaData(PaDELAbstractApplicabilityDomainModel.class, new ExampleSetMetaData()), false);
	private Threshold threshold_;
	private StringBuffer attributes_;

	public PaDELMetaLearner(OperatorDescription description) {
		super(description);
		// start() creates the extender's initial port so it exists as soon as the operator is
		// built.
		ADModelExtender.start();
		// Both preconditions pass false, so the preprocessing input and the threshold sink may
		// stay unconnected, and learn then reads null from them.
		preprocessingInput.addPrecondition(
				new SimplePrecondition(preprocessingInput, new MetaData(PreprocessingModel.class), false));
		innerThresholdSink.addPrecondition(
				new SimplePrecondition(innerThresholdSink, new MetaData(Threshold.class), false));
		
		addValue(new ValueString("attributes", "Attributes used in model.", false) {
			@Override
			public String getStringValue() {
				if (attributes_ != null)
					return attributes_.toString();
				return "";
			}
		});
		addValue(new ValueDouble("threshold", "Threshold for crisp classifying based on user defined costs.", false) {
			@Override
			public double getDoubleValue() {
				if (threshold_ != null)
					return threshold_.getThreshold();
				return Double.NaN;
			}
		});
	}

	@Override
	public Model learn(ExampleSet trainingSet) throws OperatorException {
		AttributeWeights attrWeights = new AttributeWeights(trainingSet);
		// Names are joined with "|" and no trailing separator, e.g. attributes a, b, c give
		// "a|b|c"; a set with no attributes gives an empty string.
		Iterator<String> iter = attrWeights.getAttributeNames().iterator();
		boolean first = true;
		attributes_ = new StringBuffer();
		while (iter.hasNext()) {
			String name = iter.next();
			if (first)
				first = false;
			else
				attributes_.append("|");
			attributes_.append(name);
		}
		
		// The inner learner must run before the sinks are read, since the threshold and AD models
		// are delivered by that same subprocess.
		Model model = applyInnerLearner(trainingSet);
		PreprocessingModel preprocessing = preprocessingInput.getDataOrNull();
		threshold_ = innerThresholdSink.getDataOrNull();		
		// true unfolds collections delivered to the AD ports into their single models.
		List<PaDELAbstractApplicabilityDomainModel> ADModelsList = ADModelExtender.getData(true);		
		
		return new PaDELMetaModel(trainingSet, model, preprocessing, threshold_, ADModelsList);
	}

	@Override
	public boolean supportsCapability(OperatorCapability capability) {
		// Claims every capability, so this operator's own capability check never rejects an input.
		return true;
	}
}

package padel.operator.tools;

import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;

import padel.operator.learner.meta.PaDELMetaModel;

/**
 * Extracts the preprocessing model of the PaDEL meta model.
 */
public class PaDELExtractPreprocessingModel extends Operator {
	/**
	 * The model input port.
	 */
	private final InputPort modelInput = getInputPorts().createPort("model",
			PaDELMetaModel.class);

	/**
	 * The preprocess model output port.
	 */
	private final OutputPort preprocessModelOutput = getOutputPorts()
			.createPort("modelp");

	/**
	 * The model output port.
	 */
	private final OutputPort modelOutput = getOutputPorts().createPort("model");

	/**
	 * The constructor of the extract preprocessing model operator.
	 * 
	 * @param description
	 *            the description of the operator
	 */
	public PaDELExtractPreprocessingModel(OperatorDescription description) {
		super(description);
		// Carries the meta model's metadata through to the "model" output. The "modelp" output has
		// no rule, so it carries no design-time metadata.
		getTransformer().addPassThroughRule(modelInput, modelOutput);
	}

	/**
	 * The method for doing the work of extracting the preprocessing model from
	 * a PaDEL Meta Model and delivering it to the output.
	 * 
	 * @exception OperatorException
	 *                exception thrown if there is a problem
	 */
	@Override
	public void doWork() throws OperatorException {
		PaDELMetaModel model = modelInput.getData();
		// The preprocessing model is delivered as returned by the meta model.
		preprocessModelOutput.deliver(model.getPreprocessingModel());
		// The same meta model object is passed on unchanged, so extraction does not consume it.
		modelOutput.deliver(model);
	}
}

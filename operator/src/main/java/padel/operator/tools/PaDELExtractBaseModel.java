package padel.operator.tools;

import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;

import padel.operator.learner.meta.PaDELMetaModel;

/**
 * Extracts the base model of the PaDEL meta model.
 */
public class PaDELExtractBaseModel extends Operator {
	/**
	 * The model input port.
	 */
	private final InputPort modelInput = getInputPorts().createPort("model",
			PaDELMetaModel.class);

	/**
	 * The base model output port.
	 */
	private final OutputPort baseModelOutput = getOutputPorts().createPort(
			"modelb");

	/**
	 * The model output port.
	 */
	private final OutputPort modelOutput = getOutputPorts().createPort("model");

	/**
	 * The constructor of the extract base model operator.
	 * 
	 * @param description
	 *            the description of the operator
	 */
	public PaDELExtractBaseModel(OperatorDescription description) {
		super(description);
		// Carries the meta model's metadata through to the "model" output. The "modelb" output has
		// no rule, so it carries no design-time metadata.
		getTransformer().addPassThroughRule(modelInput, modelOutput);
	}

	/**
	 * The method for doing the work of extracting the base model from a PaDEL
	 * Meta Model and delivering it to the output.
	 * 
	 * @exception OperatorException
	 *                exception thrown if there is a problem
	 */
	@Override
	public void doWork() throws OperatorException {
		PaDELMetaModel model = modelInput.getData();
		// The base model is delivered as returned by the meta model.
		baseModelOutput.deliver(model.getBaseModel());
		// The same meta model is passed on so later operators can still use it.
		modelOutput.deliver(model);
	}
}

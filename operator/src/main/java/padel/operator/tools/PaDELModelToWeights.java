package padel.operator.tools;

import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;

import padel.operator.learner.meta.PaDELMetaModel;

/**
 * Extracts the attribute weights object from a PaDEL meta model.
 */
public class PaDELModelToWeights extends Operator {
	/**
	 * The model input port.
	 */
	private final InputPort modelInput = getInputPorts().createPort("model",
			PaDELMetaModel.class);

	/**
	 * The weights output port.
	 */
	private final OutputPort weightsOutput = getOutputPorts().createPort(
			"weights");

	/**
	 * The model output port.
	 */
	private final OutputPort modelOutput = getOutputPorts().createPort("model");

	/**
	 * The constructor of the extract weights operator.
	 * 
	 * @param description
	 *            the description of the operator
	 */
	public PaDELModelToWeights(OperatorDescription description) {
		super(description);
		// Carries the meta model's metadata through to the "model" output. The "weights" output
		// has no rule, so it carries no design-time metadata.
		getTransformer().addPassThroughRule(modelInput, modelOutput);
	}

	/**
	 * The method for doing the work of extracting the attribute weights from a
	 * PaDEL meta model and delivering them to the output.
	 * 
	 * @exception OperatorException
	 *                exception thrown if there is a problem
	 */
	@Override
	public void doWork() throws OperatorException {
		PaDELMetaModel model = modelInput.getData();
		// The weights object is delivered as returned by getAttributeWeights.
		weightsOutput.deliver(model.getAttributeWeights());
		// The same meta model is passed on so the process can keep using it.
		modelOutput.deliver(model);
	}

}

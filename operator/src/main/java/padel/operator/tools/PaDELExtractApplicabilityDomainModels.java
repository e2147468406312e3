package padel.operator.tools;

import com.rapidminer.operator.IOObjectCollection;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;

import padel.operator.learner.meta.PaDELMetaModel;
import padel.operator.visualization.PaDELAbstractApplicabilityDomainModel;

/**
 * Extracts the applicability domain models from a PaDEL meta model.
 */
public class PaDELExtractApplicabilityDomainModels extends Operator {
	/**
	 * The model input port.
	 */
	private final InputPort modelInput = getInputPorts().createPort("model",
			PaDELMetaModel.class);

	/**
	 * The applicability domain models output port.
	 */
	private final OutputPort ADModelsOutput = getOutputPorts().createPort(
			"models");

	/**
	 * The model output port.
	 */
	private final OutputPort modelOutput = getOutputPorts().createPort("model");

	/**
	 * The constructor of the extract applicability domain models operator.
	 * 
	 * @param description
	 *            the description of the operator
	 */
	public PaDELExtractApplicabilityDomainModels(OperatorDescription description) {
		super(description);
		// Copies the input model's metadata to the "model" output so later operators see it at
		// design time. The "models" output gets no metadata rule.
		getTransformer().addPassThroughRule(modelInput, modelOutput);
	}

	/**
	 * The method for doing the work of extracting the applicability domain
	 * models from a PaDEL meta model and delivering them to the output.
	 * 
	 * @exception OperatorException
	 *                exception thrown if there is a problem
	 */
	@Override
	public void doWork() throws OperatorException {
		PaDELMetaModel model = modelInput.getData();
		// Whatever getADModel returns is wrapped in one collection and delivered on the "models"
		// port.
		ADModelsOutput.deliver(new IOObjectCollection<PaDELAbstractApplicabilityDomainModel>(model.getADModel()));
		// The same meta model object is passed on, so the process can keep using it after
		// extraction.
		modelOutput.deliver(model);
	}
}

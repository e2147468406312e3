package padel.operator.tools;

import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.InputPortExtender;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.operator.ports.metadata.ExampleSetMetaData;
import com.rapidminer.operator.ports.metadata.ModelMetaData;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeBoolean;

import java.util.List;

import padel.operator.learner.meta.PaDELMetaModel;
import padel.operator.visualization.PaDELAbstractApplicabilityDomainModel;

/**
 * Sets the AD plugins of a PaDEL meta model.
 */
public class PaDELSetApplicabilityDomain extends Operator {
	/**
	 * The model input port.
	 */
	private final InputPort modelInput = getInputPorts().createPort("model",
			PaDELMetaModel.class);

	/**
	 * The AD plugin models input port extender.
	 */
	private final InputPortExtender ADModelExtender = new InputPortExtender(
			"ad",
			getInputPorts(),
			new ModelMetaData(PaDELAbstractApplicabilityDomainModel.class,
					new ExampleSetMetaData()), true);

	/**
	 * The model output port.
	 */
	private final OutputPort modelOutput = getOutputPorts().createPort("model");

	/**
	 * Parameter key name for adding the given AD plugin models to existing AD
	 * plugin models if present.
	 */
	public static final String ADD_ADMODELS = "add to existing";

	/**
	 * The constructor of the set AD plugin operator.
	 * 
	 * @param description
	 *            the description of the operator
	 */
	public PaDELSetApplicabilityDomain(OperatorDescription description) {
		super(description);
		// start() makes the extender begin creating its "ad" input ports.
		ADModelExtender.start();
		// The output carries the input model's metadata, because the model is changed in place
		// rather than replaced.
		getTransformer().addPassThroughRule(modelInput, modelOutput);
	}

	/**
	 * The method for doing the work: getting the models from the AD plugin
	 * model extender and try to set these to the model.
	 * 
	 * @exception OperatorException
	 *                exception thrown if there is a problem
	 */
	@Override
	public void doWork() throws OperatorException {
		PaDELMetaModel model = modelInput.getData();

		// With true, collections arriving on an "ad" port are unfolded into their members, so a
		// collection from the extract operator can be fed back in.
		List<PaDELAbstractApplicabilityDomainModel> ADModels = ADModelExtender
				.getData(true);
		// Defaults to false, in which case the given models replace any models the meta model
		// already holds.
		if (getParameterAsBoolean(ADD_ADMODELS)) {
			model.addADModels(ADModels);
		} else {
			model.setADModels(ADModels);
		}

		// The same meta model object is delivered, now holding the changed AD models.
		modelOutput.deliver(model);
	}

	@Override
	public List<ParameterType> getParameterTypes() {
		List<ParameterType> types = super.getParameterTypes();

		// Default false means replace.
		types.add(new ParameterTypeBoolean(
				ADD_ADMODELS,
				"Add to existing applicability domain models. If unchecked, will replace any existing applicability domain models",
				false));

		return types;
	}
}

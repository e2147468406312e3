package padel.operator.tools;

import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;

import padel.operator.learner.meta.PaDELMetaModel;

/**
 * Extracts the threshold of the PaDEL meta model.
 */
public class PaDELExtractThreshold extends Operator {
	
	/**
	 * The model input port.
	 */
	private final InputPort modelInput = getInputPorts().createPort("model", PaDELMetaModel.class);

	/**
	 * The threshold output port.
	 */
	private final OutputPort thresholdOutput = getOutputPorts().createPort("threshold");
	
	/**
	 * The model output port.
	 */
	private final OutputPort modelOutput = getOutputPorts().createPort("model");
	
	/**
	 * The constructor of the extract threshold operator.
	 * 
	 * @param description the description of the operator
	 */
	public PaDELExtractThreshold(OperatorDescription description) {
		super(description);
		// Carries the meta model's metadata through to the "model" output. The "threshold" output
		// has no rule, so it carries no design-time metadata.
		getTransformer().addPassThroughRule(modelInput, modelOutput);
	}
	
	/**
	 * The method for doing the work of extracting the threshold from a PaDEL meta model and delivering it to the output.
	 * 
	 * @exception OperatorException	exception thrown if there is a problem 
	 */
	public void doWork() throws OperatorException {
		PaDELMetaModel model = modelInput.getData();
		// The threshold is delivered as returned by getThreshold.
		thresholdOutput.deliver(model.getThreshold());
		// The same meta model is passed on so the process can keep using it.
		modelOutput.deliver(model);
	}

}

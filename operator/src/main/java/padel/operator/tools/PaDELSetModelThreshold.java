package padel.operator.tools;

import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.operator.postprocessing.Threshold;

import padel.operator.learner.meta.PaDELMetaModel;

/**
 * Replaces the threshold of a PaDEL meta model with the one given on the "threshold" port.
 */
public class PaDELSetModelThreshold extends Operator {
	
	/**
	 * The model input port.
	 */
	private final InputPort modelInput = getInputPorts().createPort("model", PaDELMetaModel.class);
	
	/**
	 * The threshold input port.
	 */
	private final InputPort thresholdInput = getInputPorts().createPort("threshold", Threshold.class);
	
	/**
	 * The model output port.
	 */
	private final OutputPort modelOutput = getOutputPorts().createPort("model");
	
	/**
	 * The constructor of the set model threshold operator.
	 * 
	 * @param description the description of the operator
	 */
	public PaDELSetModelThreshold(OperatorDescription description) {
		super(description);
		// The model's metadata passes through; the threshold input has no effect on it.
		getTransformer().addPassThroughRule(modelInput, modelOutput);
	}
	
	/**
	 * The method for doing the work of setting the threshold of a PaDEL meta model and delivering the model to the output.
	 * 
	 * @exception OperatorException	exception thrown if there is a problem 
	 */
	public void doWork() throws OperatorException {
		PaDELMetaModel model = modelInput.getData();
		// Both inputs are read before the model is changed, so a missing threshold fails before
		// anything is set.
		Threshold threshold = thresholdInput.getData();
		// Changes the meta model in place; the same object is then delivered.
		model.setThreshold(threshold);
		modelOutput.deliver(model);
	}

}

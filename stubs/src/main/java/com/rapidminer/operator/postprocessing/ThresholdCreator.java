// Stand-in for the RapidMiner 5 class ThresholdCreator: delivers a Threshold from its parameters.
package com.rapidminer.operator.postprocessing;

import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeDouble;
import com.rapidminer.parameter.ParameterTypeString;

import java.util.List;

public class ThresholdCreator extends Operator {

	private final OutputPort thresholdOutput = getOutputPorts().createPort("output");

	public ThresholdCreator(OperatorDescription description) {
		super(description);
	}

	@Override
	public void doWork() throws OperatorException {
		thresholdOutput.deliver(new Threshold(getParameterAsDouble("threshold"), getParameterAsString("first_class"),
				getParameterAsString("second_class")));
	}

	@Override
	public List<ParameterType> getParameterTypes() {
		List<ParameterType> types = super.getParameterTypes();
		types.add(new ParameterTypeDouble("threshold", "The confidence threshold.", 0, 1, 0.5));
		types.add(new ParameterTypeString("first_class", "The class for confidences up to the threshold.", false));
		types.add(new ParameterTypeString("second_class", "The class for confidences above the threshold.", false));
		return types;
	}
}

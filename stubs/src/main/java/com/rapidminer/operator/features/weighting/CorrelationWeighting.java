// Stand-in for the RapidMiner 5 operator that weights attributes by their correlation with the label.
package com.rapidminer.operator.features.weighting;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.AttributeWeights;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.UserError;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeBoolean;

import java.util.List;

public class CorrelationWeighting extends Operator {

	public static final String PARAMETER_NORMALIZE_WEIGHTS = "normalize_weights";

	private final InputPort exampleSetInput = getInputPorts().createPort("example set");
	private final OutputPort weightsOutput = getOutputPorts().createPort("weights");
	private final OutputPort exampleSetOutput = getOutputPorts().createPort("example set");

	public CorrelationWeighting(OperatorDescription description) {
		super(description);
	}

	/**
	 * The weight is the absolute Pearson correlation of the attribute's values (nominal ones by
	 * index) with the label's; normalized, the weights are mapped to [0, 1].
	 */
	@Override
	public void doWork() throws OperatorException {
		ExampleSet exampleSet = exampleSetInput.getData();
		Attribute label = exampleSet.getAttributes().getLabel();
		if (label == null)
			throw new UserError(this, 105);
		AttributeWeights weights = new AttributeWeights();
		double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
		for (Attribute attribute : exampleSet.getAttributes()) {
			double n = 0, sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
			for (Example example : exampleSet) {
				double x = example.getValue(attribute), y = example.getValue(label);
				if (Double.isNaN(x) || Double.isNaN(y))
					continue;
				n++;
				sx += x;
				sy += y;
				sxx += x * x;
				syy += y * y;
				sxy += x * y;
			}
			double correlation = Math.abs((n * sxy - sx * sy) / Math.sqrt((n * sxx - sx * sx) * (n * syy - sy * sy)));
			double weight = Double.isNaN(correlation) ? 0 : correlation;
			weights.setWeight(attribute.getName(), weight);
			min = Math.min(min, weight);
			max = Math.max(max, weight);
		}
		if (getParameterAsBoolean(PARAMETER_NORMALIZE_WEIGHTS)) {
			for (String name : weights.getAttributeNames())
				weights.setWeight(name, max > min ? (weights.getWeight(name) - min) / (max - min) : 1);
		}
		weightsOutput.deliver(weights);
		exampleSetOutput.deliver(exampleSet);
	}

	@Override
	public List<ParameterType> getParameterTypes() {
		List<ParameterType> types = super.getParameterTypes();
		types.add(new ParameterTypeBoolean(PARAMETER_NORMALIZE_WEIGHTS, "Map the weights to [0, 1].", true));
		return types;
	}
}

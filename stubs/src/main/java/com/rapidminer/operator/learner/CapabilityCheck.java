// Stand-in for the RapidMiner 5 class CapabilityCheck: a UserError (or a warning) for a label or attribute type the learner does not support.
package com.rapidminer.operator.learner;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorCapability;
import com.rapidminer.operator.UserError;

/**
 * Checks the label and each regular attribute against the learner's capabilities. RapidMiner's
 * check also covers capabilities such as missing values, which this one never tests.
 */
public class CapabilityCheck {

	private final Learner learner;
	private final boolean onlyWarn;

	public CapabilityCheck(Learner learner, boolean onlyWarn) {
		this.learner = learner;
		this.onlyWarn = onlyWarn;
	}

	public void checkLearnerCapabilities(Operator operator, ExampleSet exampleSet) throws UserError {
		Attribute label = exampleSet.getAttributes().getLabel();
		if (label != null)
			check(operator, label.isNumerical() ? OperatorCapability.NUMERICAL_LABEL
					: label.getMapping().size() <= 2 ? OperatorCapability.BINOMINAL_LABEL : OperatorCapability.POLYNOMINAL_LABEL);
		for (Attribute attribute : exampleSet.getAttributes()) {
			check(operator, attribute.isNumerical() ? OperatorCapability.NUMERICAL_ATTRIBUTES
					: attribute.getMapping().size() <= 2 ? OperatorCapability.BINOMINAL_ATTRIBUTES
							: OperatorCapability.POLYNOMINAL_ATTRIBUTES);
		}
	}

	private void check(Operator operator, OperatorCapability capability) throws UserError {
		if (learner.supportsCapability(capability))
			return;
		UserError error = new UserError(operator, 501, learner.getName(), capability);
		if (!onlyWarn)
			throw error;
		System.err.println("Warning: " + error.getMessage());
	}
}

/*
 * Trains a voting model from the label alone: learn recomputes the label's statistics, then takes
 * the mode for a nominal label or the average for a numeric one, and passes that single number
 * together with the training set to AttributeBasedVotingModel, which does the actual voting.
 */
package padel.operator.learner.lazy;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Model;
import com.rapidminer.operator.OperatorCapability;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.learner.AbstractLearner;
import com.rapidminer.operator.learner.PredictionModel;
import com.rapidminer.operator.learner.lazy.AttributeBasedVotingModel;

public class PaDELAttributeBasedVotingLearner extends AbstractLearner {

    public PaDELAttributeBasedVotingLearner(OperatorDescription desc) {
        super(desc);
    }

    @Override
    public Class<? extends PredictionModel> getModelClass() {
        return AttributeBasedVotingModel.class;
    }
    
    @Override
	public Model learn(ExampleSet eSet) {
		// Recalculating first means the statistics read below come from this example set's current
		// data.
		eSet.recalculateAttributeStatistics(eSet.getAttributes().getLabel());
		double threshold = 0.0d;
		if (eSet.getAttributes().getLabel().isNominal()) {
			// The mode of a nominal attribute comes back as a double, so the threshold holds that
			// value and not a class name string.
			threshold = eSet.getStatistics(eSet.getAttributes().getLabel(), "mode");
		} else
			threshold = eSet.getStatistics(eSet.getAttributes().getLabel(), "average");
		return new AttributeBasedVotingModel(eSet, threshold);
	}
	
	@Override
    public boolean supportsCapability(OperatorCapability lc) {
        // Accepts binominal, polynominal and numerical attributes and labels; every other
        // capability, such as missing values or weighted examples, falls through to false.
        if (lc == OperatorCapability.POLYNOMINAL_ATTRIBUTES)
            return true;
        if (lc == OperatorCapability.BINOMINAL_ATTRIBUTES)
            return true;
        if (lc == OperatorCapability.NUMERICAL_ATTRIBUTES)
            return true;
        if (lc == OperatorCapability.POLYNOMINAL_LABEL)
            return true;
        if (lc == OperatorCapability.BINOMINAL_LABEL)
            return true;
        if (lc == OperatorCapability.NUMERICAL_LABEL)
            return true;
        return false;
    }
}

/*
 * Builds a distance-based applicability domain from a training example set. It computes a centroid
 * of the examples, measures each example's distance to it with the configured distance measure,
 * and picks a cut-off distance from the sorted distances using the proportion parameter. The
 * measure, centroid and cut-off are handed to PaDELApplicabilityDomainDistanceModel, which later
 * labels test examples.
 */
package padel.operator.visualization;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.metadata.ExampleSetPrecondition;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeDouble;
import com.rapidminer.tools.Ontology;
import com.rapidminer.tools.math.similarity.DistanceMeasure;
import com.rapidminer.tools.math.similarity.DistanceMeasureHelper;
import com.rapidminer.tools.math.similarity.DistanceMeasures;

import java.util.Arrays;
import java.util.List;

import padel.tools.PaDELCentroid;

public class PaDELApplicabilityDomainDistance extends PaDELAbstractApplicabilityDomain {
	private static final long serialVersionUID = 3920394018922293201L;
	
	public static final String PROPORTION = "proportion";

	public PaDELApplicabilityDomainDistance(OperatorDescription description) {
		super(description);
		// Adds a design-time precondition on the input example set: numerical attributes, with no
		// required special attributes.
		exampleSetInput.addPrecondition(new ExampleSetPrecondition(exampleSetInput, Ontology.NUMERICAL, (String[])null));
	}

	@Override
	public PaDELAbstractApplicabilityDomainModel createApplicabilityDomainModel(ExampleSet exampleSet)
			throws OperatorException {
		DistanceMeasureHelper measureHelper = new DistanceMeasureHelper(this);
		// The measure is initialized on the training set, and that same measure object is stored
		// in the model, so test distances are computed the same way.
		DistanceMeasure measure = measureHelper.getInitializedMeasure(exampleSet);

		// The centroid type comes from the "centroid_type" parameter.
		double[] centroid = (new PaDELCentroid(exampleSet, getParameterAsInt("centroid_type"))).getCentroid();
		
		// get distances
		double[] distances = new double[exampleSet.size()];
		for (int i = 0; i < exampleSet.size(); i++) {
			distances[i] = measure.calculateDistance(exampleSet.getExample(i), centroid);
		}

		// sort the distances, find threshold
		Arrays.sort(distances);
		// The index is round(size × proportion) − 1, clamped at 0. For example, 10 examples with
		// proportion 0.8 give index 7, the eighth smallest distance. Proportion 1.0 gives the
		// largest distance, so every training example lies within the threshold. Proportion 0
		// gives −1, which is clamped to index 0, the smallest distance.
		double threshold = distances[Math.max((int)Math.round((exampleSet.size() * getParameterAsDouble(PROPORTION)) - 1),0)];
		
		return new PaDELApplicabilityDomainDistanceModel(exampleSet, measure, centroid, threshold);		
	}
	
	@Override
	public List<ParameterType> getParameterTypes(){
		List<ParameterType> types = super.getParameterTypes();
		// The proportion is limited to 0–1 and defaults to 1.0, which keeps the whole training set
		// inside the domain.
		types.add(new ParameterTypeDouble(PROPORTION, "Specify the proportion of points in the training set, which will determine the domain of the model.", 0.0d, 1.0d, 1.0d));
		types.addAll(PaDELCentroid.getParameterTypes(this));
		types.addAll(DistanceMeasures.getParameterTypes(this));
		return types;
	}
}

/*
 * Builds a local outlier factor applicability domain from a training example set. Each example's
 * attribute values are copied into two search spaces with identical vectors. The first space gets
 * its nearest-neighbour containers and LOF values computed within itself and becomes the model's
 * space. The second is scored against the first, and when proportion is positive its sorted LOF
 * values set the threshold; otherwise the fixed LOF_threshold parameter is used. The space,
 * dimension count, MinPts range, distance function and threshold go to
 * PaDELApplicabilityDomainLOFModel.
 */
package padel.operator.visualization;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.preprocessing.outlier.SearchObject;
import com.rapidminer.operator.preprocessing.outlier.SearchSpace;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeCategory;
import com.rapidminer.parameter.ParameterTypeDouble;
import com.rapidminer.parameter.ParameterTypeInt;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PaDELApplicabilityDomainLOF extends PaDELAbstractApplicabilityDomain {
	private static final long serialVersionUID = 4823392837382947301L;

	public static final String PROPORTION = "proportion";

	public static final String LOF_THRESHOLD = "LOF_threshold";
	
	public static final String PARAMETER_MINIMAL_POINTS_LOWER_BOUND = "minimal_points_lower_bound";

	/**
	 * The parameter name for &quot;The upper bound for MinPts for the Outlier
	 * test&quot;
	 */
	public static final String PARAMETER_MINIMAL_POINTS_UPPER_BOUND = "minimal_points_upper_bound";

	/** The parameter name for &quot;choose distance measure&quot; */
	public static final String PARAMETER_DISTANCE_FUNCTION = "distance_function";

	/**
	 * The position of the chosen entry is what reaches SearchSpace as distFunction, so reordering
	 * this list changes which distance is used.
	 */
	public static final String[] distanceFunctionList = new String[] { "euclidian distance",
			"squared distance", "cosine distance",
			"inverted cosine distance", "angle"};

	public PaDELApplicabilityDomainLOF(OperatorDescription description) {
		super(description);
	}

	@Override
	public PaDELAbstractApplicabilityDomainModel createApplicabilityDomainModel(ExampleSet exampleSet)
			throws OperatorException {

		// reading the parameters
		int minPointsLowerBound = 0, minPointsUpperBound = 0;
		int distFunction;

		minPointsLowerBound = getParameterAsInt(PARAMETER_MINIMAL_POINTS_LOWER_BOUND);
		minPointsUpperBound = getParameterAsInt(PARAMETER_MINIMAL_POINTS_UPPER_BOUND);
		distFunction = getParameterAsInt(PARAMETER_DISTANCE_FUNCTION);

		int minPTS;
		int maxPTS;
		// The bounds may be given in either order. For example, a lower bound of 20 and an upper
		// bound of 10 become minPTS 10 and maxPTS 20.
		if (minPointsLowerBound <= minPointsUpperBound) {
			minPTS = minPointsLowerBound;
			maxPTS = minPointsUpperBound;
		} else {
			minPTS = minPointsUpperBound;
			maxPTS = minPointsLowerBound;
		}

		Iterator<Example> iter = exampleSet.iterator();
		// m is the attribute count, which sets the vector length of every search object.
		int n = 0, m = exampleSet.getAttributes().size();
		SearchSpace space = new SearchSpace(m, minPTS, maxPTS + 1);
		SearchSpace trainSpace = new SearchSpace(m, minPTS, maxPTS + 1);
		int i = 0;
		
		// initialize searchspace and trainSpace
		while (iter.hasNext()) {
			Example example = iter.next();
			// Both objects share the counter i, so the two spaces hold matching objects in the
			// same insertion order.
			SearchObject curObj = new SearchObject(m, "object" + i,
					minPTS, maxPTS);
			SearchObject trainObj = new SearchObject(m, "trainObject" + i,
					minPTS, maxPTS);
			i++;
			int j = 0;
			// Vector position j follows the attribute iteration order, so every example's values
			// land in the same slots.
			for (Attribute attr : exampleSet.getAttributes()) {
				double val = example.getValue(attr);
				curObj.setVektor(j, val);
				trainObj.setVektor(j, val);
				j++;
			}
			space.addObject(curObj);
			trainSpace.addObject(trainObj);
		}
		// Outlier status is reset in both spaces before any neighbour search or LOF computation
		// runs on them.
		space.resetOutlierStatus(); // set spaceObjects back to default
		trainSpace.resetOutlierStatus(); 

		// compute kNNs for each object
		space.findAllKdContainers(distFunction);
		// This computes LOF values for the model's space over the MinPts range minPTS to maxPTS.
		space.computeLOF(minPTS, maxPTS); // calculate density lists for each
											// object
		double threshold = getParameterAsDouble(LOF_THRESHOLD);
		if(getParameterAsDouble(PROPORTION) > 0.0){
			// compute kNNs for each object in the training set based on the models space 
			int train_num = trainSpace.getNumberOfObjects();
			for(int test_i = 0; test_i < train_num; test_i++){
				// Each training copy gets its k-distance containers looked up in the model's
				// space, not in trainSpace. The LOF computed next therefore scores the training
				// examples against the model's space.
				space.findKdistanceContainers(trainSpace.getObject(test_i), distFunction);
			}
			// compute LOF for each object in the training set against the current space 
			trainSpace.computeLOF(minPTS, maxPTS);
			double[] lofs = new double[trainSpace.getNumberOfObjects()];
			n = trainSpace.getNumberOfObjects();
			for (int x = 0; x < n; x++) {
				SearchObject currentObj = trainSpace.getObject(x);
				lofs[x] = currentObj.getOutlierFactor();
			}
			Arrays.sort(lofs);
			// The index is round(count × proportion) − 1, clamped at 0. For example, 50 training
			// objects with proportion 0.9 give index 44, the 45th smallest LOF. Proportion 1.0
			// picks the largest LOF.
			threshold = lofs[Math.max((int)Math.round((trainSpace.getNumberOfObjects() * getParameterAsDouble(PROPORTION)) - 1),0)];
		}
		
		return new PaDELApplicabilityDomainLOFModel(exampleSet, space, m, minPTS, maxPTS, distFunction, threshold);
	}

	@Override
	public List<ParameterType> getParameterTypes(){
		List<ParameterType> types = super.getParameterTypes();
		// With the default of 1.0, the threshold is the largest training LOF.
		types.add(new ParameterTypeDouble(PROPORTION, "Specify the proportion of points in the training set, which will determine the domain of the model. If proportion is 0, will use the LOF threshold to determine the domain.", 0.0d, 1.0d, 1.0d));
		// This value only takes effect when proportion is 0.
		types.add(new ParameterTypeDouble(LOF_THRESHOLD, "Specify the LOF threshold to determine the domain of the model.", 0.0d, Double.MAX_VALUE, 1.0d));
		// Both MinPts bounds accept any non-negative value and are sorted into order in
		// createApplicabilityDomainModel.
		types.add(new ParameterTypeInt(PARAMETER_MINIMAL_POINTS_LOWER_BOUND, "The lower bound for MinPts for the Outlier test (default value is 10)", 0, Integer.MAX_VALUE, 10));
		types.add(new ParameterTypeInt(PARAMETER_MINIMAL_POINTS_UPPER_BOUND, "The upper bound for MinPts for the Outlier test (default value is 20)", 0, Integer.MAX_VALUE, 20));
		// The default index 0 selects the first entry, "euclidian distance".
		types.add(new ParameterTypeCategory (PARAMETER_DISTANCE_FUNCTION, "choose which distance function will be used for calculating the distance between two objects", distanceFunctionList, 0 )); 
		
		return types;
	}
}

package padel.tools;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Operator;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeCategory;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The centroid of an example set: the mean or the median of each regular attribute, in attribute
 * iteration order.
 */
public class PaDELCentroid {

	public static final String PARAMETER_CENTROID_TYPE = "centroid_type";

	/**
	 * The parameter stores an index into this array, so "mean" must stay first.
	 */
	public static final String[] CENTROID_TYPES = { "mean", "median" };

	public static final int CENTROID_TYPE_MEAN = 0;

	public static final int CENTROID_TYPE_MEDIAN = 1;

	private double[] centroid;

	/**
	 * Fills one entry per regular attribute, in the order getAttributes() iterates. Any type other
	 * than CENTROID_TYPE_MEDIAN yields the mean.
	 */
	public PaDELCentroid(ExampleSet exampleSet, int type) {
		centroid = new double[exampleSet.getAttributes().size()];
		int n = 0;
		for (Attribute attribute : exampleSet.getAttributes()) {
			// A fresh array per attribute, so sorting it below leaves the example set untouched.
			double[] values = new double[exampleSet.size()];
			int i = 0;
			for (Example example : exampleSet) {
				values[i++] = example.getValue(attribute);
			}
			if (type == CENTROID_TYPE_MEDIAN) {
				// An even count averages the two middle values.
				Arrays.sort(values);
				int centre = values.length / 2;
				// For 1, 3, 4, 8 the centre is 2 and the median is (3 + 4) / 2 = 3.5. For 1, 3, 4
				// it is values[1] = 3.
				centroid[n++] = (values.length % 2 == 1) ? values[centre] : (values[centre - 1] + values[centre]) / 2.0;
			} else {
				double sum = 0.0;
				for (double value : values) {
					sum += value;
				}
				centroid[n++] = sum / values.length;
			}
		}
	}

	/**
	 * Hands out the internal array, so writes by the caller change this centroid.
	 */
	public double[] getCentroid() {
		return centroid;
	}

	public static List<ParameterType> getParameterTypes(Operator operator) {
		List<ParameterType> types = new LinkedList<ParameterType>();
		ParameterType type = new ParameterTypeCategory(PARAMETER_CENTROID_TYPE, "The way the centroid is calculated.",
				CENTROID_TYPES, CENTROID_TYPE_MEAN);
		type.setExpert(false);
		types.add(type);
		return types;
	}
}

package padel.operator.visualization;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.AttributeFactory;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.tools.Ontology;
import com.rapidminer.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Kernel density applicability domain. Each regular attribute gets a Gaussian kernel density,
 * divided by its maximum so that it lies in [0, 1]; the scaled density of an example is the
 * product over the attributes. An example is In when it is at or above the threshold.
 */
public class PaDELApplicabilityDomainProbabilityDensityModel extends PaDELAbstractApplicabilityDomainModel {

	private static final long serialVersionUID = 8164420957730251938L;

	private double threshold;
	private boolean laplaceCorrection;
	private int estimationMode;
	private int trainingSize;
	/**
	 * Kernel centres, bandwidths and weights per attribute, in attribute iteration order.
	 */
	private double[][] centres;
	private double[][] bandwidths;
	private double[][] weights;
	private double[] maxDensity;
	/**
	 * The scaled densities on the application grid, or null without a grid.
	 */
	private double[][] grid;
	private double[] gridStart;
	private double[] gridStep;
	public final String IN = "In";
	public final String OUT = "Out";

	/**
	 * In full mode each training value is a kernel, with the bandwidth given (fix) or the rule of
	 * thumb 1.06 * deviation * n^(-1/5) but not below the given one (heuristic). In greedy mode a
	 * value joins its nearest kernel unless it lies farther than the minimum bandwidth and fewer
	 * than maxKernels kernels exist; no kernel is narrower than the minimum bandwidth. A grid size
	 * of 0 means no application grid.
	 */
	public PaDELApplicabilityDomainProbabilityDensityModel(ExampleSet trainSet, double threshold,
			boolean laplaceCorrection, int estimationMode, int bandwidthSelection, double bandwidth,
			int maxKernels, int applicationGridSize) {
		super(trainSet);
		this.threshold = threshold;
		this.laplaceCorrection = laplaceCorrection;
		this.estimationMode = estimationMode;
		this.trainingSize = trainSet.size();
		int nAttributes = trainSet.getAttributes().size();
		centres = new double[nAttributes][];
		bandwidths = new double[nAttributes][];
		weights = new double[nAttributes][];
		maxDensity = new double[nAttributes];
		int a = 0;
		for (Attribute attribute : trainSet.getAttributes()) {
			List<Double> values = new ArrayList<Double>();
			for (Example example : trainSet) {
				// NaN values take no part in the kernels, so the density describes only the
				// present values.
				if (!Double.isNaN(example.getValue(attribute)))
					values.add(example.getValue(attribute));
			}
			if (estimationMode == PaDELApplicabilityDomainProbabilityDensity.ESTIMATION_MODE_FULL)
				fullKernels(a, values, bandwidthSelection, bandwidth);
			else
				greedyKernels(a, values, bandwidth, maxKernels);
			// The maximum of a sum of Gaussians lies close to one of its centres.
			for (double centre : centres[a])
				maxDensity[a] = Math.max(maxDensity[a], density(a, centre));
			a++;
		}
		if (applicationGridSize > 0) {
			grid = new double[nAttributes][applicationGridSize];
			gridStart = new double[nAttributes];
			gridStep = new double[nAttributes];
			for (a = 0; a < nAttributes; a++) {
				double low = Double.POSITIVE_INFINITY, high = Double.NEGATIVE_INFINITY;
				for (int k = 0; k < centres[a].length; k++) {
					// The grid reaches three bandwidths past the outermost kernels, where a
					// Gaussian has fallen to exp(−4.5), about 1.1% of its peak.
					low = Math.min(low, centres[a][k] - 3 * bandwidths[a][k]);
					high = Math.max(high, centres[a][k] + 3 * bandwidths[a][k]);
				}
				gridStart[a] = low;
				// Dividing by size − 1 puts the last point exactly at high. For 200 points over
				// [−1, 1] the step is 2/199.
				gridStep[a] = (high - low) / (applicationGridSize - 1);
				for (int g = 0; g < applicationGridSize; g++)
					grid[a][g] = scaledDensity(a, low + g * gridStep[a]);
			}
		}
	}

	private void fullKernels(int a, List<Double> values, int bandwidthSelection, double bandwidth) {
		int n = values.size();
		double sum = 0.0, squares = 0.0;
		for (double value : values) {
			sum += value;
			squares += value * value;
		}
		// The sums give the sample deviation, and Math.max keeps rounding from taking the variance
		// just below 0. With one value or none the deviation is 0, and the heuristic falls back to
		// the given bandwidth.
		double deviation = n > 1 ? Math.sqrt(Math.max(0.0, (squares - sum * sum / n) / (n - 1))) : 0.0;
		// In heuristic mode, for a deviation of 2 and n = 32, 32^(−0.2) = 0.5, so h = 1.06 × 2 ×
		// 0.5 = 1.06.
		double h = bandwidth;
		if (bandwidthSelection == PaDELApplicabilityDomainProbabilityDensity.BANDWIDTH_SELECTION_MODE_HEURISTIC)
			h = Math.max(1.06 * deviation * Math.pow(n, -0.2), bandwidth);
		centres[a] = new double[n];
		bandwidths[a] = new double[n];
		weights[a] = new double[n];
		for (int k = 0; k < n; k++) {
			centres[a][k] = values.get(k);
			bandwidths[a][k] = h;
			weights[a][k] = 1.0 / n;
		}
	}

	private void greedyKernels(int a, List<Double> values, double minBandwidth, int maxKernels) {
		List<double[]> kernels = new ArrayList<double[]>(); // count, sum, sum of squares
		for (double value : values) {
			double[] nearest = null;
			// Distance is measured to each kernel's running mean. With the strict < the earliest
			// kernel wins a tie.
			for (double[] kernel : kernels) {
				if (nearest == null
						|| Math.abs(value - kernel[1] / kernel[0]) < Math.abs(value - nearest[1] / nearest[0]))
					nearest = kernel;
			}
			// Once maxKernels exist, every further value joins its nearest kernel however far away
			// it is, so the kernels depend on the order of the values.
			if (nearest == null
					|| (kernels.size() < maxKernels && Math.abs(value - nearest[1] / nearest[0]) > minBandwidth)) {
				kernels.add(new double[] { 1.0, value, value * value });
			} else {
				nearest[0]++;
				nearest[1] += value;
				nearest[2] += value * value;
			}
		}
		int k = kernels.size();
		centres[a] = new double[k];
		bandwidths[a] = new double[k];
		weights[a] = new double[k];
		for (int i = 0; i < k; i++) {
			double[] kernel = kernels.get(i);
			centres[a][i] = kernel[1] / kernel[0];
			// This is the population variance of the kernel's members. A kernel holding a single
			// value has variance 0 and gets the minimum bandwidth.
			double variance = kernel[2] / kernel[0] - centres[a][i] * centres[a][i];
			bandwidths[a][i] = Math.max(Math.sqrt(Math.max(0.0, variance)), minBandwidth);
			// Weights are member counts over all values, so they sum to 1 as in full mode.
			weights[a][i] = kernel[0] / values.size();
		}
	}

	private double density(int a, double x) {
		double result = 0.0;
		for (int k = 0; k < centres[a].length; k++) {
			double z = (x - centres[a][k]) / bandwidths[a][k];
			result += weights[a][k] * Math.exp(-0.5 * z * z) / (bandwidths[a][k] * Math.sqrt(2 * Math.PI));
		}
		return result;
	}

	/**
	 * The density divided by its maximum; the Laplace correction (s * n + 1) / (n + 1) keeps it
	 * above 0.
	 */
	private double scaledDensity(int a, double x) {
		// The maximum is only sampled at the centres, so a density can exceed it slightly. The cap
		// keeps the result at most 1.
		double scaled = Math.min(1.0, density(a, x) / maxDensity[a]);
		if (laplaceCorrection)
			scaled = (scaled * trainingSize + 1.0) / (trainingSize + 1.0);
		// With n = 99, a scaled density of 0 becomes 1/100 = 0.01 after the correction, and 1
		// stays 1.
		return scaled;
	}

	/**
	 * The product of the scaled densities of the regular attributes, in [0, 1]. With a grid, each
	 * factor is interpolated between the two nearest grid points, and the end points serve beyond
	 * the grid.
	 */
	public double CalculateScaledDensity(Example example) {
		double result = 1.0;
		int a = 0;
		// The example's attributes must match the training attributes in number and order, because
		// index a selects that attribute's kernels.
		for (Attribute attribute : example.getAttributes()) {
			double x = example.getValue(attribute);
			if (grid == null) {
				result *= scaledDensity(a, x);
			} else {
				double position = Math.max(0.0, Math.min(grid[a].length - 1, (x - gridStart[a]) / gridStep[a]));
				// Capping g at size − 2 keeps g + 1 in range. At the last point, position − g is 1
				// and the last grid value is returned.
				int g = Math.min((int) position, grid[a].length - 2);
				result *= grid[a][g] + (position - g) * (grid[a][g + 1] - grid[a][g]);
			}
			a++;
		}
		return result;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	@Override
	public ExampleSet apply(ExampleSet testExampleSet) throws OperatorException {
		Attribute densityValue = AttributeFactory.createAttribute("AD_ProbabilityDensityValue", Ontology.NUMERICAL);
		testExampleSet.getExampleTable().addAttribute(densityValue);
		Attribute density = AttributeFactory.createAttribute("AD_ProbabilityDensity", Ontology.NOMINAL);
		// OUT is mapped before IN, so OUT is index 0 and IN index 1.
		density.getMapping().mapString(OUT);
		density.getMapping().mapString(IN);
		testExampleSet.getExampleTable().addAttribute(density);

		for (Example example : testExampleSet) {
			double value = CalculateScaledDensity(example);
			example.setValue(densityValue, value);
			if (value >= threshold) {
				example.setValue(density, density.getMapping().mapString(IN));
			} else {
				example.setValue(density, density.getMapping().mapString(OUT));
			}
		}
		testExampleSet.getAttributes().setSpecialAttribute(densityValue, "AD_ProbabilityDensityValue");
		testExampleSet.getAttributes().setSpecialAttribute(density, "AD_ProbabilityDensity");
		return testExampleSet;
	}

	public String getName() {
		return "P-ApplicabilityDomainProbabilityDensityModel";
	}

	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append(Tools.getLineSeparator() + "density threshold: " + threshold);
		s.append(Tools.getLineSeparator() + "estimation mode: "
				+ PaDELApplicabilityDomainProbabilityDensity.ESTIMATION_MODES[estimationMode]);
		s.append(Tools.getLineSeparator() + "Laplace correction: " + laplaceCorrection);
		s.append(Tools.getLineSeparator() + "application grid: " + (grid == null ? "none" : grid[0].length + " points"));
		for (int a = 0; a < centres.length; a++) {
			s.append(Tools.getLineSeparator() + "attribute " + (a + 1) + ": " + centres[a].length + " kernels");
		}
		return s.toString();
	}
}

/*
 * Configures and trains the probability density applicability-domain model.
 * createApplicabilityDomainModel reads the kernel estimation parameters and builds
 * PaDELApplicabilityDomainProbabilityDensityModel with threshold 0.0. It then scores every
 * training example with CalculateScaledDensity, sorts the scores, and sets the threshold to the
 * score at a rank chosen by the proportion parameter. getParameterTypes declares the parameters
 * and the conditions under which each is shown, tying the bandwidth and kernel options to the
 * estimation mode.
 */
package padel.operator.visualization;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.metadata.ExampleSetPrecondition;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeBoolean;
import com.rapidminer.parameter.ParameterTypeCategory;
import com.rapidminer.parameter.ParameterTypeDouble;
import com.rapidminer.parameter.ParameterTypeInt;
import com.rapidminer.parameter.conditions.BooleanParameterCondition;
import com.rapidminer.parameter.conditions.EqualTypeCondition;
import com.rapidminer.tools.Ontology;

import java.util.Arrays;
import java.util.List;

public class PaDELApplicabilityDomainProbabilityDensity extends
		PaDELAbstractApplicabilityDomain {

	private static final long serialVersionUID = 7727391931112328121L;

	public static final String PROPORTION = "proportion";

	public static final String PARAMETER_LAPLACE_CORRECTION = "laplace_correction";

	public static final String PARAMETER_ESTIMATION_MODE = "estimation_mode";

	/**
	 * Category parameters return the index of the chosen entry, so this order must match
	 * ESTIMATION_MODE_FULL = 0 and ESTIMATION_MODE_GREEDY = 1.
	 */
	public static final String[] ESTIMATION_MODES = { "full", "greedy" };

	static public final int ESTIMATION_MODE_FULL = 0;

	static public final int ESTIMATION_MODE_GREEDY = 1;

	public static final String PARAMETER_BANDWIDTH_SELECTION = "bandwidth_selection";

	/**
	 * The same index contract applies here: heuristic is 0 and fix is 1.
	 */
	public static final String[] BANDWIDTH_SELECTION_MODES = { "heuristic",
			"fix" };

	static public final int BANDWIDTH_SELECTION_MODE_HEURISTIC = 0;

	static public final int BANDWIDTH_SELECTION_MODE_FIX = 1;

	public static final String PARAMETER_BANDWIDTH = "bandwidth";

	public static final String PARAMETER_MINIMUM_BANDWIDTH = "minimum_bandwidth";

	public static final String PARAMETER_NUMBER_OF_KERNELS = "number_of_kernels";

	public static final String PARAMETER_USE_APPLICATION_GRID = "use_application_grid";

	public static final String PARAMETER_APPLICATION_GRID_SIZE = "application_grid_size";

	/**
	 * Constructor that requires numerical attributes in the input
	 * 
	 * @param description
	 */
	public PaDELApplicabilityDomainProbabilityDensity(
			OperatorDescription description) {
		super(description);
		// precondition
		exampleSetInput.addPrecondition(new ExampleSetPrecondition(
				exampleSetInput, Ontology.NUMERICAL, (String[]) null));

	}

	@Override
	public PaDELAbstractApplicabilityDomainModel createApplicabilityDomainModel(
			ExampleSet trainSet) throws OperatorException {

		/**
		 * Compute the threshold.
		 */
		// deal with the parameters
		boolean laplaceCorrection = this
				.getParameterAsBoolean(PARAMETER_LAPLACE_CORRECTION);
		int estimationMode = this
				.getParameterAsInt(PARAMETER_ESTIMATION_MODE);
		double min_bandwidth;
		// Full mode takes its bandwidth from bandwidth and greedy mode from minimum_bandwidth. In
		// full mode, bandwidth is read even when bandwidth_selection is heuristic, and the model
		// receives both values.
		if (estimationMode == ESTIMATION_MODE_FULL)
			min_bandwidth = getParameterAsDouble(PARAMETER_BANDWIDTH);
		else
			min_bandwidth = getParameterAsDouble(PARAMETER_MINIMUM_BANDWIDTH);
		int max_kernels = getParameterAsInt(PARAMETER_NUMBER_OF_KERNELS);
		int application_grid_size;
			// A grid size of 0 is passed when the grid option is off.
			if (getParameterAsBoolean(PARAMETER_USE_APPLICATION_GRID))
				application_grid_size = getParameterAsInt(PARAMETER_APPLICATION_GRID_SIZE);
			else
				application_grid_size = 0;
		int bandwidth_selection = this
				.getParameterAsInt(PARAMETER_BANDWIDTH_SELECTION);

		//create the model
		PaDELApplicabilityDomainProbabilityDensityModel model = new PaDELApplicabilityDomainProbabilityDensityModel(
						trainSet, 0.0, laplaceCorrection, estimationMode,
						bandwidth_selection, min_bandwidth, max_kernels,
						application_grid_size);

		//get the threshold in the [0, 1] scale
		double[] scaledDensities = new double[trainSet.size()];
		for(int i = 0; i < trainSet.size(); i++){
			// The scores come from the same model object that is returned, so the threshold is
			// taken from the values that object computes.
			scaledDensities[i] = model.CalculateScaledDensity(trainSet.getExample(i));
		}
		// Sorting is ascending, so index 0 holds the lowest score.
		Arrays.sort(scaledDensities);
		// The index is round(n * (1 - proportion)), capped at n - 1. With n = 20 and proportion
		// 0.9 it is round(2.0) = 2, the third lowest score; proportion 1 gives 0, the lowest;
		// proportion 0 gives 20, capped to 19, the highest. An empty training set gives min(0, -1)
		// = -1, and the array access below throws.
		int idx = Math.min(
				(int) Math.round(trainSet.size() * (1 - getParameterAsDouble(PROPORTION))), 
				trainSet.size() - 1);
		
		model.setThreshold(scaledDensities[idx]);
		return model;
	}

	@Override
	public List<ParameterType> getParameterTypes() {
		List<ParameterType> types = super.getParameterTypes();

		types
				.add(new ParameterTypeDouble(
						PROPORTION,
						"Specify the proportion of points in the training set, which will determine the domain of the model.",
						0, 1, 1.0));

		ParameterType laplaceCorrection = new ParameterTypeBoolean(
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_LAPLACE_CORRECTION,
				"Use Laplace correction to prevent high influence of zero probabilities.",
				true);
		laplaceCorrection.setExpert(false);
		types.add(laplaceCorrection);

		/**
		 * Kernel estimation mode
		 */
		ParameterType estimationMode = new ParameterTypeCategory(
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_ESTIMATION_MODE,
				"The kernel density estimation mode.", ESTIMATION_MODES, ESTIMATION_MODE_GREEDY);
		estimationMode.setExpert(false);
		types.add(estimationMode);

		// -------------------------------------------------------------
		ParameterType bandwidthSelection = new ParameterTypeCategory(
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_BANDWIDTH_SELECTION,
				"The method to set the kernel bandwidth.",
				BANDWIDTH_SELECTION_MODES, BANDWIDTH_SELECTION_MODE_HEURISTIC);
		// Bandwidth selection is offered only while the estimation mode is full.
		EqualTypeCondition fixedBandwidthCondition = new EqualTypeCondition(
				this,
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_ESTIMATION_MODE,
				ESTIMATION_MODES, false, ESTIMATION_MODE_FULL);
		bandwidthSelection.registerDependencyCondition(fixedBandwidthCondition);
		bandwidthSelection.setExpert(false);
		types.add(bandwidthSelection);
		// -------------------------------------------------------------
		ParameterType bandwidth = new ParameterTypeDouble(
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_BANDWIDTH,
				"Kernel bandwidth.", Double.MIN_VALUE,
				Double.POSITIVE_INFINITY, 0.1d);
		EqualTypeCondition bandwidthCondition = new EqualTypeCondition(this,
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_BANDWIDTH_SELECTION,
				BANDWIDTH_SELECTION_MODES, false,
				BANDWIDTH_SELECTION_MODE_FIX);
		bandwidth.registerDependencyCondition(bandwidthCondition);
		EqualTypeCondition bandwidthEstimCondition = new EqualTypeCondition(this,
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_ESTIMATION_MODE,
				ESTIMATION_MODES, false,
				ESTIMATION_MODE_FULL);
		// With both conditions registered, bandwidth is shown only when selection is fix and the
		// estimation mode is full.
		bandwidth.registerDependencyCondition(bandwidthEstimCondition);
		bandwidth.setExpert(false);
		types.add(bandwidth);

		// -------------------------------------------------------------
		ParameterType min_bandwidth = new ParameterTypeDouble(
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_MINIMUM_BANDWIDTH,
				"Minimum kernel bandwidth.", Double.MIN_VALUE,
				Double.POSITIVE_INFINITY, 0.1d);
		EqualTypeCondition mibandwidthCondition = new EqualTypeCondition(this,
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_ESTIMATION_MODE,
				ESTIMATION_MODES, false, ESTIMATION_MODE_GREEDY);
		// minimum_bandwidth and, below, number_of_kernels are shown only in greedy mode, which
		// matches the values createApplicabilityDomainModel reads in that mode.
		min_bandwidth.registerDependencyCondition(mibandwidthCondition);
		min_bandwidth.setExpert(false);
		types.add(min_bandwidth);

		// -------------------------------------------------------------
		ParameterType kernels = new ParameterTypeInt(
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_NUMBER_OF_KERNELS,
				"Number of kernels.", 1, Integer.MAX_VALUE, 10);
		EqualTypeCondition kernelCondition = new EqualTypeCondition(this,
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_ESTIMATION_MODE,
				ESTIMATION_MODES, false, ESTIMATION_MODE_GREEDY);
		kernels.registerDependencyCondition(kernelCondition);
		kernels.setExpert(false);
		types.add(kernels);

		// -------------------------------------------------------------
		ParameterType useapplicationgrid = new ParameterTypeBoolean(
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_USE_APPLICATION_GRID,
				"Use a kernel density function grid in model application. (Speeds up model application at the expense of the density function precision.)",
				false);
		useapplicationgrid.setExpert(false);
		types.add(useapplicationgrid);
		// -------------------------------------------------------------

		ParameterType applicationgridsize = new ParameterTypeInt(
				PaDELApplicabilityDomainProbabilityDensity.PARAMETER_APPLICATION_GRID_SIZE,
				"Size of the application grid.", 10, Integer.MAX_VALUE, 200);
		BooleanParameterCondition applicabilitygridcondition = new BooleanParameterCondition(
				this, PARAMETER_USE_APPLICATION_GRID, false, true);
		applicationgridsize
				.registerDependencyCondition(applicabilitygridcondition);
		applicationgridsize.setExpert(false);
		types.add(applicationgridsize);
		// -------------------------------------------------------------

		return types;
	}
}

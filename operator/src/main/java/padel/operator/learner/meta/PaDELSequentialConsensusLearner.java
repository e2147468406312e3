/*
 * Operator chain that runs one inner subprocess on the training set and packages the models it
 * yields into a PaDELSequentialConsensusModel. doWork checks that the input has a label and at
 * least one regular attribute, runs the capability check, feeds the set to the inner source and
 * executes the subprocess. It then calls learn, which collects the general model, the two lists of
 * per-class models and the two class-name parameters. learn reads the inner sinks, so it only sees
 * models after the subprocess has executed. Performance estimation and weight calculation are
 * reported as unsupported, and the input set is passed on unchanged.
 */
package padel.operator.learner.meta;

import com.rapidminer.example.AttributeWeights;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Model;
import com.rapidminer.operator.OperatorCapability;
import com.rapidminer.operator.OperatorChain;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.UserError;
import com.rapidminer.operator.learner.CapabilityCheck;
import com.rapidminer.operator.learner.Learner;
import com.rapidminer.operator.learner.PredictionModel;
import com.rapidminer.operator.performance.PerformanceVector;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.InputPortExtender;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.operator.ports.metadata.ExampleSetMetaData;
import com.rapidminer.operator.ports.metadata.ExampleSetPassThroughRule;
import com.rapidminer.operator.ports.metadata.GenerateNewMDRule;
import com.rapidminer.operator.ports.metadata.MetaData;
import com.rapidminer.operator.ports.metadata.PredictionModelMetaData;
import com.rapidminer.operator.ports.metadata.SetRelation;
import com.rapidminer.operator.ports.metadata.SimplePrecondition;
import com.rapidminer.operator.ports.metadata.SubprocessTransformRule;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeString;
import com.rapidminer.tools.Tools;

import java.util.List;

public class PaDELSequentialConsensusLearner extends OperatorChain implements Learner {

	/** The parameter name for &quot;The class name of the first class&quot; */
	public static final String PARAMETER_FIRST_CLASS = "first_class";

	/** The parameter name for &quot;The class name of the second class&quot; */
	public static final String PARAMETER_SECOND_CLASS = "second_class";

	private final InputPort exampleSetInput = getInputPorts().createPort("training set");

	private final OutputPort modelOutput = getOutputPorts().createPort("model");
	private final OutputPort exampleSetOutput = getOutputPorts().createPort("example set");

	private final OutputPort innerExampleSource = getSubprocess(0).getInnerSources().createPort("training set");
	private final InputPort innerClassGSink = getSubprocess(0).getInnerSinks().createPort("general model");
	/**
	 * Two extenders of optional inner sinks, one list of models each; learn passes the first list
	 * before the second to the model, next to the first and second class names.
	 */
	private final InputPortExtender innerClass0Extender = new InputPortExtender("cl0 models", getSubprocess(0).getInnerSinks(), 
			new PredictionModelMetaData(PredictionModel.class, new ExampleSetMetaData()), false);
	private final InputPortExtender innerClass1Extender = new InputPortExtender("c11 models", getSubprocess(0).getInnerSinks(), 
			new PredictionModelMetaData(PredictionModel.class, new ExampleSetMetaData()), false);
	
	public PaDELSequentialConsensusLearner(OperatorDescription description) {
		super(description, "Sequential Consensus Learner");

		exampleSetInput.addPrecondition(new SimplePrecondition(exampleSetInput, new ExampleSetMetaData(), false));
		
		// start() creates the initial port of each extender.
		innerClass0Extender.start();
		innerClass1Extender.start();
		
		// The model metadata is rebuilt from the current input metadata whenever it is a
		// prediction model, so the model output follows whatever example set is connected; any
		// other metadata goes to the default rule.
		getTransformer().addRule(
				new GenerateNewMDRule(modelOutput, 
						new PredictionModelMetaData(PredictionModel.class, (ExampleSetMetaData) exampleSetInput.getMetaData())) {

					@Override
					public MetaData modifyMetaData(MetaData unmodifiedMetaData) {
						if (unmodifiedMetaData instanceof PredictionModelMetaData) {
							return new PredictionModelMetaData(PredictionModel.class, (ExampleSetMetaData) exampleSetInput.getMetaData());
						} else {
							return super.modifyMetaData(unmodifiedMetaData);
						}
					}
				});
		
		// The outer example set output carries the same metadata as the training input.
		getTransformer().addPassThroughRule(exampleSetInput, exampleSetOutput);
		// The inner source is declared equal to the outer input, matching doWork delivering that
		// same set.
		getTransformer().addRule(new ExampleSetPassThroughRule(exampleSetInput, innerExampleSource, SetRelation.EQUAL));
		// false makes the general model sink optional; learn then gets null from it.
		innerClassGSink.addPrecondition(
				new SimplePrecondition(innerClassGSink, 
						new PredictionModelMetaData(PredictionModel.class, (ExampleSetMetaData) exampleSetInput.getMetaData()), false));
		// Lets metadata propagate through the operators inside the subprocess.
		getTransformer().addRule(new SubprocessTransformRule(getSubprocess(0)));
	}

	@Override
	public void doWork() throws OperatorException {
		ExampleSet exampleSet = exampleSetInput.getData();

		// Fails before the subprocess runs; size() counts regular attributes only, so a set
		// holding just a label also fails.
		if (exampleSet.getAttributes().getLabel() == null) {
			throw new UserError(this, 105);
		}

		if (exampleSet.getAttributes().size() == 0) {
			throw new UserError(this, 106);
		}

		// further checks
		new CapabilityCheck(this, Tools.booleanValue(System.getProperty("rapidminer.general.capabilities.warn"), true))
		.checkLearnerCapabilities(this, exampleSet);

		// inner operators
		innerExampleSource.deliver(exampleSet);
		// execute must come before learn, because learn reads the sinks this subprocess fills.
		getSubprocess(0).execute();

		// build model
		Model result = learn(exampleSet);

		modelOutput.deliver(result);
		exampleSetOutput.deliver(exampleSet);
	}

	public Model learn(ExampleSet exampleSet) throws OperatorException {
		// true unfolds collections delivered to the extender ports into their single models.
		List<PredictionModel> class0Models = innerClass0Extender.getData(true);
		List<PredictionModel> class1Models = innerClass1Extender.getData(true);
		// null when nothing reaches the general model sink.
		PredictionModel generalModel = innerClassGSink.getDataOrNull();
		
		// Both parameters are declared non-optional strings; their descriptions tie the first
		// class to confidence 0 and the second to confidence 1.
		String firstClass = getParameterAsString(PARAMETER_FIRST_CLASS);
		String secondClass = getParameterAsString(PARAMETER_SECOND_CLASS);
		
		return new PaDELSequentialConsensusModel(exampleSet, firstClass, secondClass,
				class0Models, class1Models, generalModel);
	}

	@Override
	public List<ParameterType> getParameterTypes() {
		List<ParameterType> types = super.getParameterTypes();
		ParameterType type = new ParameterTypeString(PARAMETER_FIRST_CLASS, "The class which should be considered as the first one (confidence 0).", false, false);
		types.add(type);
		type = new ParameterTypeString(PARAMETER_SECOND_CLASS, "The class which should be considered as the second one (confidence 1).", false, false);
		types.add(type);
		return types;
	}

	@Override
	public boolean shouldEstimatePerformance() {
		// Returning false here means getEstimatedPerformance is not expected to be called; if it
		// is, it throws a UserError.
		return false;
	}

	@Override
	public PerformanceVector getEstimatedPerformance() throws OperatorException {
		throw new UserError(this, 912, getName(), "estimation of performance not supported.");
	}

	@Override
	public boolean shouldCalculateWeights() {
		// Returning false here means getWeights is not expected to be called; if it is, it throws
		// a UserError.
		return false;
	}

	@Override
	public AttributeWeights getWeights(ExampleSet trainingSet) throws OperatorException {
		throw new UserError(this, 916, getName(), "calculation of weights not supported.");
	}

	@Override
	public boolean supportsCapability(OperatorCapability capability) {
		// Claims every capability, so the CapabilityCheck in doWork does not reject any input.
		return true;
	}
}

package padel.operator.visualization;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.UserError;
import com.rapidminer.operator.learner.PredictionModel;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.operator.ports.metadata.GeneratePredictionModelTransformationRule;

/**
 * Base operator for applicability domain learners. Subclasses supply the model; this class checks
 * the input and delivers the model together with the unchanged example set.
 */
public abstract class PaDELAbstractApplicabilityDomain extends Operator
{
   /**
    * The input port which expects an {@link com.rapidminer.example.ExampleSet}.
    */
   protected final InputPort exampleSetInput = getInputPorts().createPort("example set");
   /**
    * The model output port.
    */
   protected final OutputPort modelOutput = getOutputPorts().createPort("model");
   /**
    * The output port on which the input data is passed through.
    */
   protected final OutputPort exampleSetOriginal = getOutputPorts().createPort("original");
   
   public PaDELAbstractApplicabilityDomain(OperatorDescription description)
   {
      super(description);
      // defines a rule which keeps metadata information during the transformation process
      getTransformer().addPassThroughRule(exampleSetInput, exampleSetOriginal);
      // Model output metadata is derived from the example set input, using the class from
      // getModelClass.
      getTransformer().addRule(new GeneratePredictionModelTransformationRule(exampleSetInput, modelOutput, getModelClass()));
   }
   
   
   /**
	 * The method for doing the work: creating the applicability domain model
	 * and delivering it together with the original example set.
	 * 
	 * @exception OperatorException
	 *                exception thrown if there is a problem
	 */
	public void doWork() throws OperatorException {

		ExampleSet exampleSet = exampleSetInput.getData();

		// A set without attributes gives nothing to measure, so it is rejected before any model is
		// built.
		if (exampleSet.getAttributes().size() == 0) {
			throw new UserError(this, 106);
		}
		// check for at least one example
		if (exampleSet.size() == 0) {
			throw new UserError(this, 117);
		}
	    PaDELAbstractApplicabilityDomainModel model = createApplicabilityDomainModel(exampleSet);

		modelOutput.deliver(model);
		// The input set is read again from the port and passed through as the "original" output.
		exampleSetOriginal.deliver(exampleSetInput.getData());
	}
	/**
	 * Called only with a set holding at least one attribute and one example.
	 */
	public abstract PaDELAbstractApplicabilityDomainModel createApplicabilityDomainModel(ExampleSet exampleSet) throws OperatorException; 
	
	/**
	 * Subclasses can override this to narrow the model class used in design-time metadata.
	 */
	public Class<? extends PredictionModel> getModelClass() {
		return PredictionModel.class;
	}
}

/*
 * Picks a subset of a collection of prediction models by letting an inner subprocess weight their
 * predictions. doWork applies every base model to the testing set and renames each predicted label
 * to base_prediction plus the model's list index. It gathers these columns beside the label in a
 * new example set and delivers it to the inner training set port. After the subprocess runs, each
 * model whose column received a positive weight is output, and the prediction columns are removed
 * again.
 */
package padel.operator.postprocessing;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.AttributeWeights;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.IOObjectCollection;
import com.rapidminer.operator.OperatorChain;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.learner.PredictionModel;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.operator.ports.metadata.AttributeMetaData;
import com.rapidminer.operator.ports.metadata.CollectionMetaData;
import com.rapidminer.operator.ports.metadata.ExampleSetMetaData;
import com.rapidminer.operator.ports.metadata.ExampleSetPassThroughRule;
import com.rapidminer.operator.ports.metadata.GenerateNewMDRule;
import com.rapidminer.operator.ports.metadata.MetaData;
import com.rapidminer.operator.ports.metadata.PredictionModelMetaData;
import com.rapidminer.operator.ports.metadata.SetRelation;
import com.rapidminer.operator.ports.metadata.SubprocessTransformRule;
import com.rapidminer.parameter.UndefinedParameterError;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class PaDELOptimizeClassifierEnsemble
extends OperatorChain {

	private final InputPort modelsInput =
			getInputPorts().createPort("models", IOObjectCollection.class);
	
	private final InputPort exampleSetInput =
			getInputPorts().createPort("testing set", ExampleSet.class);
	
	private final OutputPort modelsOutput =
			getOutputPorts().createPort("models");
	
	private final OutputPort innerExampleSource =
			getSubprocess(0).getInnerSources().createPort("training set");
	
	private final InputPort innerWeightsSink =
			getSubprocess(0).getInnerSinks().createPort("weights", AttributeWeights.class);
	
	public PaDELOptimizeClassifierEnsemble(OperatorDescription description) {
		super(description, "Optimize Classifier Ensemble");
		// Declares the models output as a collection of prediction models built on the testing set
		// metadata, so downstream operators see it before the process runs.
		getTransformer().addRule(new GenerateNewMDRule(modelsOutput, new CollectionMetaData(new PredictionModelMetaData(PredictionModel.class, (ExampleSetMetaData)exampleSetInput.getMetaData()))) {
			public MetaData modifyMetaData(MetaData unmodifiedMetaData) {
				if ((unmodifiedMetaData instanceof CollectionMetaData)) {
					return new CollectionMetaData(new PredictionModelMetaData(PredictionModel.class, (ExampleSetMetaData)exampleSetInput.getMetaData()));
				}
				return super.modifyMetaData(unmodifiedMetaData);
			}
		});
		// Describes the inner training set: the testing set's special attributes plus one regular
		// copy of the label named base_prediction0, marked as a superset because the real number
		// of prediction columns is only known at run time.
		getTransformer().addRule(new ExampleSetPassThroughRule(exampleSetInput, innerExampleSource, SetRelation.EQUAL) {
			public ExampleSetMetaData modifyExampleSet(ExampleSetMetaData exampleSetMetaData) throws UndefinedParameterError {
				exampleSetMetaData.clearRegular();
				AttributeMetaData labelMD = exampleSetMetaData.getLabelMetaData().copy();
				labelMD.setName("base_prediction0");
				labelMD.setRole("");
				exampleSetMetaData.addAttribute(labelMD);
				exampleSetMetaData.attributesAreSuperset();
				return exampleSetMetaData;
			}
		});
		getTransformer().addRule(new SubprocessTransformRule(getSubprocess(0)));
	}

	public void doWork()
			throws OperatorException {
		List<PredictionModel> baseModels = ((IOObjectCollection)modelsInput.getData()).getObjects();
        
        ExampleSet eSet = exampleSetInput.getData();
        // Drops any existing prediction and confidence columns so each model's apply below adds
        // the only predicted label.
        PredictionModel.removePredictedLabel(eSet, true, true);
        ExampleSet select = (ExampleSet)eSet.clone();
        // select keeps the special attributes such as the label and gains one regular attribute
        // per base model.
        select.getAttributes().clearRegular();
        
        List<Attribute> basePredictions = new LinkedList<>();
        int i = 0;
        for(PredictionModel model : baseModels){
            // Models are applied in turn to the same set; demoting each predicted label while
            // keeping its column lets the next model add its own prediction.
            eSet = model.apply(eSet);
            Attribute att = eSet.getAttributes().getPredictedLabel();
            // The suffix is the model's position in baseModels, so the third model becomes
            // base_prediction2.
            att.setName("base_prediction"+i);
            PredictionModel.removePredictedLabel(eSet, false, true);

            select.getAttributes().addRegular(att);
            basePredictions.add(att);
            
            i++;
        }
        
        innerExampleSource.deliver(select);
        getSubprocess(0).execute();
        AttributeWeights optimalWeights = innerWeightsSink.getData();
        Set<String> attNames = optimalWeights.getAttributeNames();
        ArrayList<PredictionModel> optimalModels = new ArrayList<>();
        // keep every base model whose prediction attribute received a positive weight
        for(String attName : attNames){
        	if(optimalWeights.getWeight(attName) > 0.0){
        		// Strips the prefix and parses the rest as a list index, so base_prediction2
        		// selects baseModels.get(2); output order follows the weights' name set, not the
        		// input order.
        		optimalModels.add(baseModels.get(Integer.parseInt(attName.replaceFirst("base_prediction", ""))));
			}
        }
        
        // Deletes the prediction columns from both the view and the example table once the
        // subprocess has used them.
        for(Attribute att : basePredictions){
            select.getAttributes().remove(att); 
            select.getExampleTable().removeAttribute(att);
        }
        
        modelsOutput.deliver(new IOObjectCollection<>(optimalModels));
	}
}

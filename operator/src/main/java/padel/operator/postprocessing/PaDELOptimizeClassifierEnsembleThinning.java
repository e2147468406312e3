/*
 * Shrinks a collection of prediction models to a configured size by repeatedly discarding the
 * weakest member. doWork applies every model to the testing set and collects their renamed
 * predictions beside the label in a separate example set. Each round it finds the examples where
 * more than 10% and less than 90% of the remaining models are wrong. It then scores each remaining
 * model by how many of those examples it gets right and removes the lowest scorer from both the
 * attribute set and the model list until ensemble_size models remain.
 */
package padel.operator.postprocessing;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Attributes;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.IOObjectCollection;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.learner.PredictionModel;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.operator.ports.metadata.CollectionMetaData;
import com.rapidminer.operator.ports.metadata.ExampleSetMetaData;
import com.rapidminer.operator.ports.metadata.GenerateNewMDRule;
import com.rapidminer.operator.ports.metadata.MetaData;
import com.rapidminer.operator.ports.metadata.PredictionModelMetaData;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeInt;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PaDELOptimizeClassifierEnsembleThinning extends Operator {
	
	public final static String PARAMETER_ENSEMBLE_SIZE = "ensemble_size";
	
	private final InputPort modelsInput =
			getInputPorts().createPort("models", IOObjectCollection.class);
	
	private final InputPort exampleSetInput =
			getInputPorts().createPort("testing set", ExampleSet.class);
	
	private final OutputPort modelsOutput =
			getOutputPorts().createPort("models");
	
	public PaDELOptimizeClassifierEnsembleThinning(OperatorDescription description) {
		super(description);
		
		getTransformer().addRule(new GenerateNewMDRule(modelsOutput, new CollectionMetaData(new PredictionModelMetaData(PredictionModel.class, (ExampleSetMetaData)exampleSetInput.getMetaData()))) {
			public MetaData modifyMetaData(MetaData unmodifiedMetaData) {
				if ((unmodifiedMetaData instanceof CollectionMetaData)) {
					return new CollectionMetaData(new PredictionModelMetaData(PredictionModel.class, (ExampleSetMetaData)exampleSetInput.getMetaData()));
				}
				return super.modifyMetaData(unmodifiedMetaData);
			}
		});
	}
	
	public void doWork()
			throws OperatorException{
		List<PredictionModel> baseModels = ((IOObjectCollection)modelsInput.getData()).getObjects();
		// Starts as a copy of all models; entries are removed by position in step with the
		// prediction attributes.
		ArrayList<PredictionModel> optimalModels = new ArrayList<>(baseModels);
        ExampleSet eSet = exampleSetInput.getData();
        
        PredictionModel.removePredictedLabel(eSet, true, true);
        ExampleSet select = (ExampleSet)eSet.clone();
        select.getAttributes().clearRegular();
        
        List<Attribute> basePredictions = new LinkedList<>();
        int i = 0;
        for(PredictionModel model : baseModels){
            eSet = model.apply(eSet);
            Attribute att = eSet.getAttributes().getPredictedLabel();
            att.setName("base_prediction"+i);
            // Demoting the predicted label while keeping its column lets the next model add a
            // fresh prediction and leaves this one usable in select.
            PredictionModel.removePredictedLabel(eSet, false, true);
            
            select.getAttributes().addRegular(att);
            basePredictions.add(att);
            
            i++;
        }
        
        Attributes baseA = select.getAttributes();
        Attribute label = select.getAttributes().getLabel();
        
		int size = getParameterAsInt(PARAMETER_ENSEMBLE_SIZE);
		// repeatedly drop the base model that is least often correct on the
		// examples the current ensemble disagrees on
		while (baseA.size() > size) {

			List<Example> disputedExamples = new ArrayList<>();
			for (Example ex : select) {
				int mismatches = 0;
				for (Attribute c : baseA) {
					if (ex.getValue(label) != ex.getValue(c)) {
						mismatches++;
					}
				}
				// With 10 models, 3 wrong gives 0.3 and the example counts as disputed, while
				// exactly 1 wrong gives 0.1 and does not, since both bounds are exclusive.
				double error = (double) mismatches / baseA.size();
				if (error > 0.1 && error < 0.9) {
					disputedExamples.add(ex);
				}
			}

			// The strict comparison keeps the first model among equal lowest scores; if no example
			// is disputed, every score is 0 and the first remaining model goes.
			int minscore = Integer.MAX_VALUE;
			int remove = 0;
			int index = 0;
			Attribute removeAtt = null;
			for (Attribute att : baseA) {
				int score = 0;
				for (Example ex : disputedExamples) {
					if(ex.getValue(label) == ex.getValue(att)){
						score+=1;
					}
				}
				if(minscore > score){
					minscore = score;
					remove = index;
					removeAtt = att;
				}
				index+=1;
			}
			
			// index counts positions in baseA and is used as the position in optimalModels, so
			// this relies on both keeping the same order; removing one entry from each keeps them
			// aligned.
			optimalModels.remove(remove);
			baseA.remove(removeAtt);
		}

        
        for(Attribute att : basePredictions){
            select.getAttributes().remove(att); 
            select.getExampleTable().removeAttribute(att);
        }
        
        modelsOutput.deliver(new IOObjectCollection<>(optimalModels));
	}
	
	public List<ParameterType> getParameterTypes() {
		List<ParameterType> types = super.getParameterTypes();
		ParameterType type;
		// The lower bound of 1 means the loop always leaves at least one model.
		type = new ParameterTypeInt(PARAMETER_ENSEMBLE_SIZE, "Desired ensemble size.", 1, Integer.MAX_VALUE);
		type.setExpert(false);
		types.add(type);
		return types;
	}
}

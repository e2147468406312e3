/*
 * Base type for applicability domain models, built from a training example set and applied to a
 * test example set through apply.
 */
package padel.operator.visualization;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.AbstractModel;
import com.rapidminer.operator.OperatorException;

public abstract class PaDELAbstractApplicabilityDomainModel extends AbstractModel {
	public PaDELAbstractApplicabilityDomainModel(ExampleSet exampleSet) {
		super(exampleSet);
	}
	
	public abstract ExampleSet apply(ExampleSet testExampleSet) throws OperatorException;
}

/*
 * Trains the leverage applicability-domain model from a numeric training set. The training values
 * form an n-by-p matrix X, and the inverse of t(X)X is computed from it. That inverse is handed to
 * PaDELApplicabilityDomainLeverageModel together with a limit of h*(p+1)/n, where h is the
 * leverage parameter.
 */
package padel.operator.visualization;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.metadata.ExampleSetPrecondition;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeDouble;
import com.rapidminer.tools.Ontology;

import java.util.List;

public class PaDELApplicabilityDomainLeverage extends PaDELAbstractApplicabilityDomain {

	private static final long serialVersionUID = 1991918385919195532L;

	public static final String LEVERAGE = "leverage";
	
	/**
	 * Constructor that requires numerical attributes in the input exampleSet
	 * 
	 * @param description
	 */
	public PaDELApplicabilityDomainLeverage(OperatorDescription description) {
		super(description);
		// precondition
		exampleSetInput.addPrecondition(new ExampleSetPrecondition(
				exampleSetInput, Ontology.NUMERICAL, (String[]) null));

	}

	@Override
	public PaDELAbstractApplicabilityDomainModel createApplicabilityDomainModel(
			ExampleSet trainSet) throws OperatorException {

		int nObjects = trainSet.size();		
		// Worked case: h = 3, p = 4 attributes and n = 50 examples give 3 * 5 / 50 = 0.3.
		double leverageLimit = getParameterAsDouble(LEVERAGE) * (trainSet.getAttributes().size() + 1) / nObjects;
		
        DoubleMatrix2D X = DoubleFactory2D.dense.make(nObjects, trainSet.getAttributes().size());
		for(int exampleNo = 0; exampleNo < nObjects; exampleNo++){
			Example trainExample = trainSet.getExample(exampleNo);
			int i = 0;
			for(Attribute attribute:trainSet.getAttributes()){
				 // Columns follow the regular attribute iteration order, which the model repeats
				 // when it builds each row vector.
				 X.setQuick(exampleNo, i++, trainExample.getValue(attribute));
			}
		}		
		//(t(X)%*%X)^-1
        DoubleMatrix2D XTranspXInv = X.zMult(X, null, 1.0, 0.0, true, false);
        // Inversion needs t(X)X to be nonsingular, which in turn needs at least p examples and no
        // linearly dependent attribute columns.
        XTranspXInv = new cern.colt.matrix.linalg.Algebra().inverse(XTranspXInv);
		return new PaDELApplicabilityDomainLeverageModel(trainSet, XTranspXInv, leverageLimit);
	}

	public List<ParameterType> getParameterTypes() {
		List<ParameterType> types = super.getParameterTypes();

		// The parameter ranges from 0 to Double.MAX_VALUE with a default of 3 and is the
		// multiplier h in the limit above.
		ParameterType t = new ParameterTypeDouble(
				PaDELApplicabilityDomainLeverage.LEVERAGE,
				"Leverage. (default: 3)", 0, Double.MAX_VALUE, 3);
		types.add(t);

		return types;
	}
	
}

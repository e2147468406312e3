/*
 * Scores each example by its leverage against the inverted training matrix and labels it In or
 * Out. apply builds a 1-by-p row vector x from the example's regular attributes and computes x X
 * t(x). It stores that value, compares it with threshold inclusively, and afterwards marks both
 * new attributes as special.
 */
package padel.operator.visualization;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.AttributeFactory;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.tools.Ontology;
import com.rapidminer.tools.Tools;

import java.util.Iterator;

public class PaDELApplicabilityDomainLeverageModel extends PaDELAbstractApplicabilityDomainModel{
	
	private static final long serialVersionUID = 3981206730386091212L;

	/**
	 * Holds the p-by-p inverse of t(X)X from training; its p must equal the number of regular
	 * attributes seen in apply.
	 */
	private DoubleMatrix2D X;
	
	private double threshold; 
	
	public final String IN = "In";
	
	public final String OUT = "Out";
	
	/**
	 * 
	 * @param exampleSet
	 * @param X is (t(X)%*%X)^-1
	 * @param threshold
	 */
	public PaDELApplicabilityDomainLeverageModel(ExampleSet exampleSet, DoubleMatrix2D X, double threshold){
		super(exampleSet);
		this.X = X;
		this.threshold = threshold;
	}
	
	public ExampleSet apply(ExampleSet exampleSet) throws OperatorException {
		Attribute valueAttribute = AttributeFactory.createAttribute("AD_LeverageValue", Ontology.NUMERICAL);
		exampleSet.getExampleTable().addAttribute(valueAttribute);
		
		Attribute domainAttribute = AttributeFactory.createAttribute("AD_Leverage", Ontology.NOMINAL);
		// Out gets its code first and In second on every applied set, so the label codes match
		// across sets.
		domainAttribute.getMapping().mapString(OUT); //make sure the mapping is the same
		domainAttribute.getMapping().mapString(IN);
		exampleSet.getExampleTable().addAttribute(domainAttribute);				
		
		// This count must equal the dimension of X, or the products below fail.
		int numberOfPredictors = exampleSet.getAttributes().size();
		for(Example example : exampleSet){
			DoubleMatrix2D xPred = DoubleFactory2D.dense.make(1, numberOfPredictors);
			//populate the matrix of predictors "xPred"
			int col = 0;
            for (Iterator<Attribute> predictor = exampleSet.getAttributes().iterator(); predictor.hasNext(); ) {
            	Attribute attribute = predictor.next();
            	double value = example.getValue(attribute);
            	xPred.setQuick(0, col++, value);
            }
            //calculate the leverage value
            double leverage = xPred.zMult(X, null, 1.0, 0.0, false, false).zMult(xPred, null, 1.0, 0, false, true).getQuick(0,0);
            example.setValue(valueAttribute, leverage);
            //check whether the current sample is in or out of the domain
            if(leverage <= threshold){
				example.setValue(domainAttribute, domainAttribute.getMapping().mapString(IN));							
			}else{
				example.setValue(domainAttribute, domainAttribute.getMapping().mapString(OUT));							
			}
		}
		
		//set the special attributes
		exampleSet.getAttributes().setSpecialAttribute(valueAttribute, "AD_LeverageValue");
		exampleSet.getAttributes().setSpecialAttribute(domainAttribute, "AD_Leverage");
		
		return exampleSet;
	}  	
	
	/** Returns the name. */
	public String getName() {
		return "P-ApplicabilityDomainLeverageModel";
	}
	
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Only the threshold is reported; the matrix is not printed.
        buffer.append(Tools.getLineSeparator() + "leverage threshold: " + threshold);
        return buffer.toString();
    }
	
}

/*
 * Marks each example passed to apply with a local outlier factor and an In/Out label, measured
 * against a search space stored at construction. apply turns every example into a search object
 * whose coordinates are its regular attribute values and collects these objects in a new search
 * space. It then asks the stored space sr for each object's k-distance containers using the chosen
 * distance kind, and computes LOF over the MinPts range. The factors are read back by position,
 * written to a numeric attribute and compared with threshold, and both new attributes are then
 * registered as special.
 */
package padel.operator.visualization;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.AttributeFactory;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.preprocessing.outlier.SearchObject;
import com.rapidminer.operator.preprocessing.outlier.SearchSpace;
import com.rapidminer.tools.Ontology;
import com.rapidminer.tools.Tools;

import java.util.Iterator;

public class PaDELApplicabilityDomainLOFModel extends PaDELAbstractApplicabilityDomainModel{
	
	private static final long serialVersionUID = 3932839538273829353L;

	/**
	 * Search space passed in at construction; apply only calls findKdistanceContainers on it and
	 * adds none of the new objects to it.
	 */
	private SearchSpace sr;
	
	private int searchSpaceDimension;
	
	private int minPtsLowerBound;
	
	private int minPtsUpperBound;
	
	/**
	 * Index into PaDELApplicabilityDomainLOF.distanceFunctionList; it is passed to
	 * findKdistanceContainers and used by toString.
	 */
	private int kindOfDistance;
	
	private double threshold;
	
	public final String IN = "In";
	
	public final String OUT = "Out";
	
	public PaDELApplicabilityDomainLOFModel(ExampleSet exampleSet, SearchSpace sr, int searchSpaceDimension, int minPtsLowerBound, int minPtsUpperBound, int kindOfDistance, double threshold){
		super(exampleSet);
		this.sr = sr;
		this.searchSpaceDimension = searchSpaceDimension;
		this.minPtsLowerBound = minPtsLowerBound;
		this.minPtsUpperBound = minPtsUpperBound;
		this.kindOfDistance = kindOfDistance;
		this.threshold = threshold;
	}
	
	/**
	 * for each sample in the example set, we will calculate the Local Outlier Factor
	 */
	public ExampleSet apply(ExampleSet exampleSet) throws OperatorException {
		Attribute valueAttribute = AttributeFactory.createAttribute("AD_LOFValue", Ontology.NUMERICAL);
		exampleSet.getExampleTable().addAttribute(valueAttribute);
		
		Attribute domainAttribute = AttributeFactory.createAttribute("AD_LOF", Ontology.NOMINAL);
		// OUT is mapped before IN so both labels get their codes in the same order on every
		// applied set.
		domainAttribute.getMapping().mapString(OUT); //make sure the mapping is the same
		domainAttribute.getMapping().mapString(IN);
		exampleSet.getExampleTable().addAttribute(domainAttribute);	
		
		SearchSpace space = new SearchSpace(searchSpaceDimension, minPtsLowerBound, minPtsUpperBound + 1);
		
		int exNo = 0;
		for (Iterator<Example> reader = exampleSet.iterator(); reader.hasNext();) {
			Example example = reader.next();
			// Names run testObject0, testObject1 and so on, in iteration order.
			SearchObject object = new SearchObject(searchSpaceDimension, "testObject" + exNo, minPtsLowerBound, minPtsUpperBound);
			exNo++;
			
			int currentDim = 0;
			for(Iterator<Attribute> readerAtt = exampleSet.getAttributes().iterator(); readerAtt.hasNext();){
				Attribute curAtt = readerAtt.next();
				// Coordinates follow the iteration order of the regular attributes, so the applied
				// set must list the same attributes in the same order as the data behind sr, and
				// their count must fit searchSpaceDimension.
				object.setVektor(currentDim++, example.getValue(curAtt));
			}
			//add current object in current test data set space
			space.addObject(object);
		}
		
		space.resetOutlierStatus();
		int len = space.getNumberOfObjects();
		//build the kdistance Containers
		for (int i = 0; i < len; i++){
			sr.findKdistanceContainers(space.getObject(i), kindOfDistance);
		}
		//compute LOF for each sample
		space.computeLOF(minPtsLowerBound, minPtsUpperBound);
		int k = 0;
		for (Iterator<Example> reader = exampleSet.iterator(); reader.hasNext();) {
			Example example = reader.next();
			// Relies on space keeping its objects in insertion order and on the set iterating in
			// the same order as the first loop, so that the k-th factor belongs to the k-th
			// example.
			double lof = space.getObject(k++).getOutlierFactor();
			example.setValue(valueAttribute, lof);
			//if below the threshold, consider it in the applicability domain
			if(lof <= threshold){
				example.setValue(domainAttribute, domainAttribute.getMapping().mapString(IN));							
			}else{
				example.setValue(domainAttribute, domainAttribute.getMapping().mapString(OUT));							
			}			
		}
				
		//set the special attributes
		exampleSet.getAttributes().setSpecialAttribute(valueAttribute, "AD_LOFValue");		
		// As special attributes, the two results are left out of the regular attribute iteration
		// used by later operators.
		exampleSet.getAttributes().setSpecialAttribute(domainAttribute, "AD_LOF");
		return exampleSet;
	}  	
	
	/** Returns the name. */
	public String getName() {
		return "P-ApplicabilityDomainLOFModel";
	}
	
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(Tools.getLineSeparator() + "LOF threshold: " + threshold);
        buffer.append(Tools.getLineSeparator() + "Search space dimension: " + searchSpaceDimension);
        buffer.append(Tools.getLineSeparator() + "MinPts (lower bound): " + minPtsLowerBound);
        buffer.append(Tools.getLineSeparator() + "MinPts (upper bound): " + minPtsUpperBound);
        // kindOfDistance must be a valid index into distanceFunctionList, or building the string
        // throws.
        buffer.append(Tools.getLineSeparator() + "Distance function: " + PaDELApplicabilityDomainLOF.distanceFunctionList[kindOfDistance]);
        return buffer.toString();
    }
	
}

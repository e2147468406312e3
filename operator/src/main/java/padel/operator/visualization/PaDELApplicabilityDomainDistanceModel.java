/*
 * Labels a test example set against a distance applicability domain. Each example's distance to
 * the stored centroid is written to a numeric attribute, and the example is marked In or Out by
 * comparing that distance to the threshold. Attribute names captured at construction are paired
 * with the centroid values in toString.
 */
package padel.operator.visualization;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.AttributeFactory;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.tools.Ontology;
import com.rapidminer.tools.Tools;
import com.rapidminer.tools.math.similarity.DistanceMeasure;

public class PaDELApplicabilityDomainDistanceModel extends PaDELAbstractApplicabilityDomainModel {

	
	private static final long serialVersionUID = 4883920028329919353L;
	
	private DistanceMeasure measure; 
	private double[] centerExample; 
	private double threshold;
	public final String IN = "In";
	public final String OUT = "Out";
	private String[] attributeNames;
	
	public PaDELApplicabilityDomainDistanceModel(ExampleSet exampleSet, DistanceMeasure measure, double[] example, double threshold) {
		super(exampleSet);
		this.measure = measure;
		this.centerExample = example;
		this.threshold = threshold;
		// Names are stored in the training set's attribute iteration order. toString pairs them by
		// position with centerExample, so both must follow the same order.
		this.attributeNames = new String[exampleSet.getAttributes().size()];
		int n = 0;
		for (Attribute attribute : exampleSet.getAttributes()) {
			this.attributeNames[n++] = attribute.getName();
		}
	}

	@Override
	public ExampleSet apply(ExampleSet testExampleSet) throws OperatorException {
		// create new attribute
		Attribute distanceValue = AttributeFactory.createAttribute("AD_DistanceValue", Ontology.NUMERICAL);
		// The new attributes go into the test set's underlying example table, and the same test
		// set is modified and returned.
		testExampleSet.getExampleTable().addAttribute(distanceValue);
		Attribute distance = AttributeFactory.createAttribute("AD_Distance", Ontology.NOMINAL);
		// Both nominal values are registered before the loop, so the later mapString calls return
		// their existing indices.
		distance.getMapping().mapString(OUT);
		distance.getMapping().mapString(IN);
		testExampleSet.getExampleTable().addAttribute(distance);

		for (Example example : testExampleSet) {
			double value = measure.calculateDistance(example, centerExample);
			example.setValue(distanceValue, value);
			
			// check if example is inside domain
			if (value <= threshold) {
				example.setValue(distance, distance.getMapping().mapString(IN));
			} else {
				example.setValue(distance, distance.getMapping().mapString(OUT));
			}
		}
		// Both new attributes get special roles named after the attributes themselves.
		testExampleSet.getAttributes().setSpecialAttribute(distanceValue, "AD_DistanceValue");
		testExampleSet.getAttributes().setSpecialAttribute(distance, "AD_Distance");
		return testExampleSet;
	}
	
	public String getName(){
		return "P-ApplicabilityDomainDistanceModel";
	}
	
	@Override
	public String toString(){
		// The output lists the threshold, then one "name: value" line per centroid coordinate.
		StringBuffer s = new StringBuffer();
		s.append(Tools.getLineSeparator() + "distance threshold: " + threshold);
		s.append(Tools.getLineSeparator() + Tools.getLineSeparator() + "Centroid");
		int n = 0; 
		for (String name : this.attributeNames) {
			s.append(Tools.getLineSeparator() + name + ": " + centerExample[n++]);
		}
		return s.toString();
	}
}

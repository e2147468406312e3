// Stand-in for the RapidMiner 5 class Example: one data row seen through an example set.
package com.rapidminer.example;

import com.rapidminer.example.table.DataRow;

public class Example {

	private final DataRow row;
	private final ExampleSet exampleSet;

	public Example(DataRow row, ExampleSet exampleSet) {
		this.row = row;
		this.exampleSet = exampleSet;
	}

	public Attributes getAttributes() {
		return exampleSet.getAttributes();
	}

	public double getValue(Attribute attribute) {
		return row.get(attribute);
	}

	public void setValue(Attribute attribute, double value) {
		row.set(attribute, value);
	}

	public double getNumericalValue(Attribute attribute) {
		return row.get(attribute);
	}

	public String getNominalValue(Attribute attribute) {
		// For a non-nominal attribute this stub returns the number as text, whereas RapidMiner
		// throws an AttributeTypeException.
		return attribute.getAsString(row.get(attribute));
	}

	public String getValueAsString(Attribute attribute) {
		return attribute.getAsString(row.get(attribute));
	}

	/** The value of the special attribute confidence_<classValue>, NaN without one. */
	public double getConfidence(String classValue) {
		Attribute confidence = getAttributes().getSpecial(Attributes.CONFIDENCE_NAME + "_" + classValue);
		return confidence == null ? Double.NaN : row.get(confidence);
	}

	public void setConfidence(String classValue, double confidence) {
		Attribute attribute = getAttributes().getSpecial(Attributes.CONFIDENCE_NAME + "_" + classValue);
		if (attribute != null)
			row.set(attribute, confidence);
	}
}

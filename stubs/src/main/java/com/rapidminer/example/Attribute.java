// Stand-in for the RapidMiner 5 class Attribute: name, value type, nominal mapping and table index.
package com.rapidminer.example;

import com.rapidminer.example.table.NominalMapping;
import com.rapidminer.tools.Ontology;

import java.io.Serializable;

/**
 * A class here; Attribute is an interface in RapidMiner 5, whose instances come from
 * AttributeFactory.
 */
public class Attribute implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private final int valueType;
	private NominalMapping mapping = new NominalMapping();
	private int tableIndex = -1;

	public Attribute(String name, int valueType) {
		this.name = name;
		this.valueType = valueType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getValueType() {
		return valueType;
	}

	public boolean isNominal() {
		return Ontology.isA(valueType, Ontology.NOMINAL);
	}

	public boolean isNumerical() {
		return Ontology.isA(valueType, Ontology.NUMERICAL);
	}

	public NominalMapping getMapping() {
		return mapping;
	}

	public void setMapping(NominalMapping mapping) {
		this.mapping = mapping;
	}

	public int getTableIndex() {
		return tableIndex;
	}

	public void setTableIndex(int tableIndex) {
		this.tableIndex = tableIndex;
	}

	/** The text of a value: "?" when missing, the mapped text when nominal. */
	public String getAsString(double value) {
		if (Double.isNaN(value))
			return "?";
		if (isNominal())
			return mapping.mapIndex((int) value);
		if (Ontology.isA(valueType, Ontology.INTEGER))
			return Long.toString((long) value);
		return Double.toString(value);
	}

	/** A copy without a table index and with its own mapping. */
	@Override
	public Attribute clone() {
		Attribute copy = new Attribute(name, valueType);
		copy.mapping = mapping.clone();
		return copy;
	}

	@Override
	public String toString() {
		return name;
	}
}

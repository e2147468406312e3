// Stand-in for the RapidMiner 5 class MemoryExampleTable: the columns and rows that example sets view.
package com.rapidminer.example.table;

import com.rapidminer.example.Attribute;
import com.rapidminer.operator.OperatorException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemoryExampleTable implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Indexed by table index; a removed attribute leaves null. */
	private final List<Attribute> attributes = new ArrayList<Attribute>();
	private final List<DataRow> rows = new ArrayList<DataRow>();

	/** Gives the attribute the next table index; rows read it as missing until it is set. */
	public int addAttribute(Attribute attribute) {
		attribute.setTableIndex(attributes.size());
		attributes.add(attribute);
		return attribute.getTableIndex();
	}

	public void removeAttribute(Attribute attribute) {
		int index = attribute.getTableIndex();
		if (index >= 0 && index < attributes.size() && attributes.get(index) == attribute)
			attributes.set(index, null);
	}

	public Attribute findAttribute(String name) throws OperatorException {
		for (Attribute attribute : attributes) {
			if (attribute != null && attribute.getName().equals(name))
				return attribute;
		}
		throw new OperatorException("No attribute named '" + name + "' in the example table.");
	}

	public void addDataRow(DataRow row) {
		rows.add(row);
	}

	public DataRow getDataRow(int index) {
		return rows.get(index);
	}

	public int size() {
		return rows.size();
	}
}

// Stand-in for the RapidMiner 5 class NominalMapping: the texts of a nominal attribute by index.
package com.rapidminer.example.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A class here; NominalMapping is an interface in RapidMiner 5.
 */
public class NominalMapping implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<String> values = new ArrayList<String>();

	/** The index of the text; a new text gets the next index. */
	public int mapString(String value) {
		int index = values.indexOf(value);
		if (index < 0) {
			values.add(value);
			index = values.size() - 1;
		}
		return index;
	}

	/** The index of the text, or -1 when it is not mapped. */
	public int getIndex(String value) {
		return values.indexOf(value);
	}

	public String mapIndex(int index) {
		return values.get(index);
	}

	public List<String> getValues() {
		return Collections.unmodifiableList(values);
	}

	public int size() {
		return values.size();
	}

	@Override
	public NominalMapping clone() {
		NominalMapping copy = new NominalMapping();
		copy.values.addAll(values);
		return copy;
	}
}

// Stand-in for the RapidMiner 5 class RemappedExampleSet: nominal values keep their text, indices follow the header.
package com.rapidminer.example.set;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.DataRow;
import com.rapidminer.example.table.NominalMapping;

import java.util.Iterator;

public class RemappedExampleSet extends ExampleSet {

	private static final long serialVersionUID = 1L;

	/**
	 * A new view over the parent's table. Each nominal attribute that the header also has gets the
	 * header's mapping (values the header lacks are appended), and the stored indices are rewritten
	 * in the table, so every view of it keeps the same texts.
	 */
	public RemappedExampleSet(ExampleSet parent, ExampleSet header) {
		super(parent.getExampleTable(), parent.getAttributes().clone());
		Iterator<Attribute> i = getAttributes().allAttributes();
		while (i.hasNext()) {
			Attribute attribute = i.next();
			Attribute headerAttribute = header.getAttributes().get(attribute.getName());
			if (headerAttribute == null || !attribute.isNominal() || !headerAttribute.isNominal())
				continue;
			NominalMapping mapping = headerAttribute.getMapping().clone();
			double[] newIndex = new double[attribute.getMapping().size()];
			for (int v = 0; v < newIndex.length; v++)
				newIndex[v] = mapping.mapString(attribute.getMapping().mapIndex(v));
			for (int r = 0; r < getExampleTable().size(); r++) {
				DataRow row = getExampleTable().getDataRow(r);
				double value = row.get(attribute);
				if (!Double.isNaN(value))
					row.set(attribute, newIndex[(int) value]);
			}
			attribute.setMapping(mapping);
		}
	}
}

// Stand-in for the RapidMiner 5 class ExampleSet: a view (its own Attributes) over a shared table.
package com.rapidminer.example;

import com.rapidminer.example.table.MemoryExampleTable;
import com.rapidminer.operator.ResultObjectAdapter;
import com.rapidminer.tools.Tools;

import java.util.Iterator;

public class ExampleSet extends ResultObjectAdapter implements Iterable<Example> {

	private static final long serialVersionUID = 1L;

	private final MemoryExampleTable table;
	private final Attributes attributes;

	public ExampleSet(MemoryExampleTable table, Attributes attributes) {
		this.table = table;
		this.attributes = attributes;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public MemoryExampleTable getExampleTable() {
		return table;
	}

	public int size() {
		return table.size();
	}

	public Example getExample(int index) {
		return new Example(table.getDataRow(index), this);
	}

	@Override
	public Iterator<Example> iterator() {
		return new Iterator<Example>() {
			private int next = 0;

			public boolean hasNext() {
				return next < size();
			}

			public Example next() {
				return getExample(next++);
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	/** A new view over the same table: attributes can be changed without touching this one. */
	@Override
	public ExampleSet clone() {
		return new ExampleSet(table, attributes.clone());
	}

	/** Statistics are computed when asked for, so there is nothing to recalculate. */
	public void recalculateAttributeStatistics(Attribute attribute) {
	}

	/**
	 * Does nothing in this stub, while RapidMiner's example sets compute and store here the
	 * statistics that getStatistics then reads.
	 */
	public void recalculateAllAttributeStatistics() {
	}

	/** "average": mean of the known values; "mode": index of the most frequent nominal value. */
	public double getStatistics(Attribute attribute, String statisticsName) {
		double sum = 0;
		int count = 0;
		int[] counts = new int[attribute.getMapping().size()];
		for (Example example : this) {
			double value = example.getValue(attribute);
			if (Double.isNaN(value))
				continue;
			sum += value;
			count++;
			if (attribute.isNominal())
				counts[(int) value]++;
		}
		if ("average".equals(statisticsName))
			return sum / count;
		// Only average and mode are computed in this stub; other names that RapidMiner answers,
		// such as minimum, maximum or unknown, give NaN here.
		if (!"mode".equals(statisticsName))
			return Double.NaN;
		int mode = -1;
		for (int i = 0; i < counts.length; i++) {
			if (counts[i] > 0 && (mode < 0 || counts[i] > counts[mode]))
				mode = i;
		}
		return mode < 0 ? Double.NaN : mode;
	}

	@Override
	public String toString() {
		String separator = Tools.getLineSeparator();
		StringBuffer result = new StringBuffer("ExampleSet (" + size() + " examples, " + attributes.size()
				+ " regular attributes, " + (attributes.allSize() - attributes.size()) + " special attributes)");
		StringBuffer header = new StringBuffer();
		Iterator<AttributeRole> roles = attributes.allAttributeRoles();
		while (roles.hasNext()) {
			AttributeRole role = roles.next();
			header.append(header.length() == 0 ? "" : "\t").append(role.getAttribute().getName());
			if (role.isSpecial())
				header.append(" [").append(role.getSpecialName()).append("]");
		}
		result.append(separator).append(header);
		for (Example example : this) {
			result.append(separator);
			Iterator<Attribute> i = attributes.allAttributes();
			while (i.hasNext()) {
				result.append(example.getValueAsString(i.next()));
				if (i.hasNext())
					result.append("\t");
			}
		}
		return result.toString();
	}
}

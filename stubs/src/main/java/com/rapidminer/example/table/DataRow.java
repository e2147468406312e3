// Stand-in for the RapidMiner 5 class DataRow: one row of doubles, read and written by table index.
package com.rapidminer.example.table;

import com.rapidminer.example.Attribute;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Concrete here; DataRow is abstract in RapidMiner 5.
 */
public class DataRow implements Serializable {

	private static final long serialVersionUID = 1L;

	private double[] data;

	public DataRow(int size) {
		data = new double[size];
	}

	/** NaN (missing) for a column the row does not reach yet. */
	public double get(Attribute attribute) {
		int index = attribute.getTableIndex();
		return index < data.length ? data[index] : Double.NaN;
	}

	public void set(Attribute attribute, double value) {
		int index = attribute.getTableIndex();
		if (index >= data.length) {
			int size = data.length;
			data = Arrays.copyOf(data, index + 1);
			Arrays.fill(data, size, data.length, Double.NaN);
		}
		data[index] = value;
	}
}

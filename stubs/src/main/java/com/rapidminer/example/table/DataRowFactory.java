// Stand-in for the RapidMiner 5 class DataRowFactory: creates rows of doubles.
package com.rapidminer.example.table;

public class DataRowFactory {

	public static final int TYPE_DOUBLE_ARRAY = 0;

	/**
	 * Type and decimal point character are ignored; rows always hold doubles.
	 */
	public DataRowFactory(int type, char decimalPointCharacter) {
	}

	public DataRow create(int size) {
		return new DataRow(size);
	}
}

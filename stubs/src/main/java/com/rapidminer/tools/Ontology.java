// Stand-in for the RapidMiner 5 class Ontology: the value type numbers and their hierarchy.
package com.rapidminer.tools;

public class Ontology {

	public static final int ATTRIBUTE_VALUE = 0;
	public static final int NOMINAL = 1;
	public static final int NUMERICAL = 2;
	public static final int INTEGER = 3;
	public static final int REAL = 4;
	public static final int STRING = 5;
	public static final int BINOMINAL = 6;
	public static final int POLYNOMINAL = 7;

	/** The names used in .aml files, at the position of their value type. */
	public static final String[] VALUE_TYPE_NAMES = { "attribute_value", "nominal", "numeric", "integer", "real", "text",
			"binominal", "polynominal" };

	/**
	 * Unlike RapidMiner, this stub has no file or date types, so numbers above 7 throw here.
	 */
	private static final int[] PARENTS = { -1, ATTRIBUTE_VALUE, ATTRIBUTE_VALUE, NUMERICAL, NUMERICAL, NOMINAL, NOMINAL,
			NOMINAL };

	/** True if the type is the parent type or one of its descendants. */
	public static boolean isA(int type, int parent) {
		for (int t = type; t >= 0; t = PARENTS[t]) {
			if (t == parent)
				return true;
		}
		return false;
	}

	/** The value type of a name from VALUE_TYPE_NAMES, or -1. */
	public static int mapName(String name) {
		for (int i = 0; i < VALUE_TYPE_NAMES.length; i++) {
			if (VALUE_TYPE_NAMES[i].equals(name))
				return i;
		}
		return -1;
	}
}

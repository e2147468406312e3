// Stand-in for the RapidMiner 5 enum OperatorCapability.
package com.rapidminer.operator;

/**
 * This stub has only six capabilities; RapidMiner's enum has more, such as MISSING_VALUES.
 */
public enum OperatorCapability {
	POLYNOMINAL_ATTRIBUTES, BINOMINAL_ATTRIBUTES, NUMERICAL_ATTRIBUTES, POLYNOMINAL_LABEL, BINOMINAL_LABEL, NUMERICAL_LABEL
}

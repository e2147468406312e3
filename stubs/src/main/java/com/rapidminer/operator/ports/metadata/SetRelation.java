// Stand-in for the RapidMiner 5 enum SetRelation: a plain holder, never evaluated.
package com.rapidminer.operator.ports.metadata;

public enum SetRelation {
	UNKNOWN, SUPERSET, SUBSET, EQUAL
}

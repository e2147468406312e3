// Stand-in for the RapidMiner 5 interface MDTransformationRule: stored, never evaluated.
package com.rapidminer.operator.ports.metadata;

public interface MDTransformationRule {
}

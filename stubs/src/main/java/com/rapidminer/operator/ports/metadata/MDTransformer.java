// Stand-in for the RapidMiner 5 class MDTransformer: keeps the meta data rules of an operator, never evaluated.
package com.rapidminer.operator.ports.metadata;

import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;

import java.util.ArrayList;
import java.util.List;

public class MDTransformer {

	private final List<MDTransformationRule> rules = new ArrayList<MDTransformationRule>();

	public void addRule(MDTransformationRule rule) {
		rules.add(rule);
	}

	public void addPassThroughRule(InputPort input, OutputPort output) {
		// RapidMiner adds a general PassThroughRule here.
		addRule(new ExampleSetPassThroughRule(input, output, SetRelation.EQUAL));
	}
}

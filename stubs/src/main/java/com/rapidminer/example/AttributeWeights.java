// Stand-in for the RapidMiner 5 class AttributeWeights: weights by attribute name, in insertion order.
package com.rapidminer.example;

import com.rapidminer.operator.ResultObjectAdapter;
import com.rapidminer.tools.Tools;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AttributeWeights extends ResultObjectAdapter {

	private static final long serialVersionUID = 1L;

	private final Map<String, Double> weights = new LinkedHashMap<String, Double>();

	public AttributeWeights() {
	}

	/** Weight 1 for each regular attribute of the set. */
	public AttributeWeights(ExampleSet exampleSet) {
		for (Attribute attribute : exampleSet.getAttributes())
			weights.put(attribute.getName(), 1.0d);
	}

	public void setWeight(String name, double weight) {
		weights.put(name, weight);
	}

	/** The weight, or NaN for a name without one. */
	public double getWeight(String name) {
		Double weight = weights.get(name);
		return weight == null ? Double.NaN : weight;
	}

	public Set<String> getAttributeNames() {
		return weights.keySet();
	}

	public int size() {
		return weights.size();
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer("AttributeWeights");
		for (Map.Entry<String, Double> entry : weights.entrySet())
			result.append(Tools.getLineSeparator() + entry.getKey() + ": " + entry.getValue());
		return result.toString();
	}
}

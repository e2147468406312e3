// Stand-in for the RapidMiner 5 class ExampleSetMetaData: a plain holder, never evaluated.
package com.rapidminer.operator.ports.metadata;

import com.rapidminer.example.ExampleSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExampleSetMetaData extends MetaData {

	private final List<AttributeMetaData> attributes = new ArrayList<AttributeMetaData>();
	private SetRelation relation = SetRelation.EQUAL;

	public ExampleSetMetaData() {
		super(ExampleSet.class);
	}

	public void addAttribute(AttributeMetaData attribute) {
		attributes.add(attribute);
	}

	public void clearRegular() {
		Iterator<AttributeMetaData> i = attributes.iterator();
		while (i.hasNext()) {
			if (!i.next().isSpecial())
				i.remove();
		}
	}

	public AttributeMetaData getLabelMetaData() {
		for (AttributeMetaData attribute : attributes) {
			if ("label".equals(attribute.getRole()))
				return attribute;
		}
		return null;
	}

	public void attributesAreSuperset() {
		relation = SetRelation.SUPERSET;
	}
}

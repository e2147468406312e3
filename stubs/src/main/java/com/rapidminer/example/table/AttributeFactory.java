// Stand-in for the RapidMiner 5 class AttributeFactory.
package com.rapidminer.example.table;

import com.rapidminer.example.Attribute;

public class AttributeFactory {

	public static Attribute createAttribute(String name, int valueType) {
		return new Attribute(name, valueType);
	}
}

// Stand-in for the RapidMiner 5 class AttributeRole: an attribute and its special name, if any.
package com.rapidminer.example;

import java.io.Serializable;

public class AttributeRole implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Attribute attribute;
	private final String specialName;

	public AttributeRole(Attribute attribute) {
		this(attribute, null);
	}

	public AttributeRole(Attribute attribute, String specialName) {
		this.attribute = attribute;
		this.specialName = specialName;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	public boolean isSpecial() {
		return specialName != null;
	}

	public String getSpecialName() {
		return specialName;
	}
}

// Stand-in for the RapidMiner 5 class AttributeMetaData: a plain holder, never evaluated.
package com.rapidminer.operator.ports.metadata;

import com.rapidminer.tools.Ontology;

public class AttributeMetaData {

	private String name;
	private String role;
	private int type;
	private MDReal mean = new MDReal();
	private SetRelation valueSetRelation = SetRelation.EQUAL;

	public AttributeMetaData(String name, int type, String role) {
		this.name = name;
		this.type = type;
		this.role = role;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRole() {
		return role;
	}

	/** An empty role makes the attribute regular. */
	public void setRole(String role) {
		this.role = role == null || role.isEmpty() ? null : role;
	}

	public boolean isSpecial() {
		return role != null;
	}

	public boolean isNumerical() {
		return Ontology.isA(type, Ontology.NUMERICAL);
	}

	public void setType(int type) {
		this.type = type;
	}

	public MDReal getMean() {
		return mean;
	}

	public void setValueSetRelation(SetRelation relation) {
		valueSetRelation = relation;
	}

	/**
	 * Unlike RapidMiner's copy, the mean is not carried over, so the copy starts with a fresh
	 * MDReal.
	 */
	public AttributeMetaData copy() {
		AttributeMetaData copy = new AttributeMetaData(name, type, role);
		copy.valueSetRelation = valueSetRelation;
		return copy;
	}
}

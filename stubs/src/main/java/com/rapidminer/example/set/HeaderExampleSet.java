// Stand-in for the RapidMiner 5 class HeaderExampleSet: the attributes and roles of a set, without data.
package com.rapidminer.example.set;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.AttributeRole;
import com.rapidminer.example.Attributes;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.MemoryExampleTable;

import java.util.Iterator;

public class HeaderExampleSet extends ExampleSet {

	private static final long serialVersionUID = 1L;

	/** Copies each attribute with its mapping, so later changes to the parent do not reach the header. */
	public HeaderExampleSet(ExampleSet parent) {
		super(new MemoryExampleTable(), new Attributes());
		Iterator<AttributeRole> roles = parent.getAttributes().allAttributeRoles();
		while (roles.hasNext()) {
			AttributeRole role = roles.next();
			Attribute copy = role.getAttribute().clone();
			getExampleTable().addAttribute(copy);
			getAttributes().add(new AttributeRole(copy, role.getSpecialName()));
		}
	}
}

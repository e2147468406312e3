// Stand-in for the RapidMiner 5 class Attributes: the regular and special attributes of one example set view.
package com.rapidminer.example;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class Attributes implements Iterable<Attribute>, Serializable {

	private static final long serialVersionUID = 1L;

	public static final String LABEL_NAME = "label";
	public static final String PREDICTION_NAME = "prediction";
	public static final String CONFIDENCE_NAME = "confidence";
	public static final String ID_NAME = "id";

	private final List<AttributeRole> roles = new ArrayList<AttributeRole>();

	/** The regular attributes; remove() takes the current one out of this view. */
	@Override
	public Iterator<Attribute> iterator() {
		return attributes(Boolean.FALSE);
	}

	public Iterator<Attribute> allAttributes() {
		return attributes(null);
	}

	public Iterator<AttributeRole> allAttributeRoles() {
		return roles(null);
	}

	public Iterator<AttributeRole> specialAttributes() {
		return roles(Boolean.TRUE);
	}

	/** The number of regular attributes. */
	public int size() {
		int size = 0;
		for (AttributeRole role : roles) {
			if (!role.isSpecial())
				size++;
		}
		return size;
	}

	public int allSize() {
		return roles.size();
	}

	public void addRegular(Attribute attribute) {
		roles.add(new AttributeRole(attribute));
	}

	public void add(AttributeRole role) {
		roles.add(role);
	}

	public boolean remove(Attribute attribute) {
		return roles.remove(getRole(attribute));
	}

	public void clearRegular() {
		Iterator<Attribute> i = iterator();
		while (i.hasNext()) {
			i.next();
			i.remove();
		}
	}

	public boolean contains(Attribute attribute) {
		return getRole(attribute) != null;
	}

	public AttributeRole getRole(Attribute attribute) {
		for (AttributeRole role : roles) {
			if (role.getAttribute() == attribute)
				return role;
		}
		return null;
	}

	/** The attribute with this name, regular or special, or null. */
	public Attribute get(String name) {
		for (AttributeRole role : roles) {
			if (role.getAttribute().getName().equals(name))
				return role.getAttribute();
		}
		return null;
	}

	/** The attribute with this special role, or null. */
	public Attribute getSpecial(String specialName) {
		for (AttributeRole role : roles) {
			if (specialName.equals(role.getSpecialName()))
				return role.getAttribute();
		}
		return null;
	}

	/** Gives the attribute this special role, which no other attribute keeps. */
	public void setSpecialAttribute(Attribute attribute, String specialName) {
		// Given a null attribute, this stub still adds a role holding null. RapidMiner only
		// removes the old role with that special name.
		Attribute old = getSpecial(specialName);
		if (old != null)
			remove(old);
		remove(attribute);
		roles.add(new AttributeRole(attribute, specialName));
	}

	public Attribute getLabel() {
		return getSpecial(LABEL_NAME);
	}

	public Attribute getPredictedLabel() {
		return getSpecial(PREDICTION_NAME);
	}

	public void setPredictedLabel(Attribute predictedLabel) {
		setSpecialAttribute(predictedLabel, PREDICTION_NAME);
	}

	@Override
	public Attributes clone() {
		Attributes copy = new Attributes();
		copy.roles.addAll(roles);
		return copy;
	}

	private Iterator<Attribute> attributes(Boolean special) {
		final Iterator<AttributeRole> i = roles(special);
		return new Iterator<Attribute>() {
			public boolean hasNext() {
				return i.hasNext();
			}

			public Attribute next() {
				return i.next().getAttribute();
			}

			public void remove() {
				i.remove();
			}
		};
	}

	/** Iterates the roles that are special (TRUE), regular (FALSE) or all (null). */
	private Iterator<AttributeRole> roles(final Boolean special) {
		return new Iterator<AttributeRole>() {
			private int next = skip(0);
			private int current = -1;

			private int skip(int from) {
				while (from < roles.size() && special != null && roles.get(from).isSpecial() != special)
					from++;
				return from;
			}

			public boolean hasNext() {
				return next < roles.size();
			}

			public AttributeRole next() {
				if (!hasNext())
					throw new NoSuchElementException();
				current = next;
				next = skip(next + 1);
				return roles.get(current);
			}

			public void remove() {
				if (current < 0)
					throw new IllegalStateException();
				roles.remove(current);
				next--;
				current = -1;
			}
		};
	}
}

// Stand-in for the RapidMiner 5 class MetaData: a plain holder, never evaluated.
package com.rapidminer.operator.ports.metadata;

public class MetaData {

	private final Class<?> objectClass;

	public MetaData() {
		this(Object.class);
	}

	public MetaData(Class<?> objectClass) {
		this.objectClass = objectClass;
	}
}

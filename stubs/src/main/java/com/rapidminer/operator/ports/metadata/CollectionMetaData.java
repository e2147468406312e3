// Stand-in for the RapidMiner 5 class CollectionMetaData: a plain holder, never evaluated.
package com.rapidminer.operator.ports.metadata;

import com.rapidminer.operator.IOObjectCollection;

public class CollectionMetaData extends MetaData {

	private final MetaData elementMetaData;

	public CollectionMetaData(MetaData elementMetaData) {
		super(IOObjectCollection.class);
		this.elementMetaData = elementMetaData;
	}
}

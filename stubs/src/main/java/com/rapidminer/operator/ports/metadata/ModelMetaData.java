// Stand-in for the RapidMiner 5 class ModelMetaData: a plain holder, never evaluated.
package com.rapidminer.operator.ports.metadata;

public class ModelMetaData extends MetaData {

	private final ExampleSetMetaData trainingSetMetaData;

	public ModelMetaData(Class<?> modelClass, ExampleSetMetaData trainingSetMetaData) {
		super(modelClass);
		this.trainingSetMetaData = trainingSetMetaData;
	}
}

// Stand-in for the RapidMiner 5 class PredictionModelMetaData: a plain holder, never evaluated.
package com.rapidminer.operator.ports.metadata;

public class PredictionModelMetaData extends ModelMetaData {

	public PredictionModelMetaData(Class<?> modelClass, ExampleSetMetaData trainingSetMetaData) {
		super(modelClass, trainingSetMetaData);
	}
}

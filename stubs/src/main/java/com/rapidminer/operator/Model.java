// Stand-in for the RapidMiner 5 interface Model.
package com.rapidminer.operator;

import com.rapidminer.example.ExampleSet;

public interface Model extends IOObject {

	public ExampleSet apply(ExampleSet exampleSet) throws OperatorException;

	public ExampleSet getTrainingHeader();
}

// Stand-in for the RapidMiner 5 class AbstractModel: keeps the header of the training set.
package com.rapidminer.operator;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.set.HeaderExampleSet;

public abstract class AbstractModel extends ResultObjectAdapter implements Model {

	private static final long serialVersionUID = 1L;

	private final ExampleSet header;

	protected AbstractModel(ExampleSet exampleSet) {
		header = new HeaderExampleSet(exampleSet);
	}

	@Override
	public ExampleSet getTrainingHeader() {
		return header;
	}
}

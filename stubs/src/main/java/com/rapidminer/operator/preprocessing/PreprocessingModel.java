// Stand-in for the RapidMiner 5 class PreprocessingModel: a model that changes the data.
package com.rapidminer.operator.preprocessing;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.AbstractModel;
import com.rapidminer.operator.OperatorException;

public abstract class PreprocessingModel extends AbstractModel {

	private static final long serialVersionUID = 1L;

	protected PreprocessingModel(ExampleSet exampleSet) {
		super(exampleSet);
	}

	@Override
	public ExampleSet apply(ExampleSet exampleSet) throws OperatorException {
		// Only forwards to applyOnData; RapidMiner can also return a view.
		return applyOnData(exampleSet);
	}

	public abstract ExampleSet applyOnData(ExampleSet exampleSet) throws OperatorException;
}

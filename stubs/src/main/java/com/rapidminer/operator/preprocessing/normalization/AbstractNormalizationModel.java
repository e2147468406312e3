// Stand-in for the RapidMiner 5 class AbstractNormalizationModel: rewrites the regular attributes in place.
package com.rapidminer.operator.preprocessing.normalization;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Attributes;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.preprocessing.PreprocessingModel;

public abstract class AbstractNormalizationModel extends PreprocessingModel {

	private static final long serialVersionUID = 1L;

	protected AbstractNormalizationModel(ExampleSet exampleSet) {
		super(exampleSet);
	}

	/** The regular attributes are both source and target, so values change in place. */
	@Override
	public ExampleSet applyOnData(ExampleSet exampleSet) {
		Attribute[] attributes = new Attribute[exampleSet.getAttributes().size()];
		int i = 0;
		for (Attribute attribute : exampleSet.getAttributes())
			attributes[i++] = attribute;
		applyOnData(exampleSet, attributes, attributes);
		return exampleSet;
	}

	protected abstract void applyOnData(ExampleSet exampleSet, Attribute[] sourceArray, Attribute[] targetArray);

	public abstract Attributes getTargetAttributes(ExampleSet originalSet);

	public abstract double getValue(Attribute attribute, double value);
}

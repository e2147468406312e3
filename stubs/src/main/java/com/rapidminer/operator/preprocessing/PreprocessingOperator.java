// Stand-in for the RapidMiner 5 class PreprocessingOperator: builds the model on the filtered attributes and applies it.
package com.rapidminer.operator.preprocessing;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.operator.ports.metadata.AttributeMetaData;
import com.rapidminer.operator.ports.metadata.ExampleSetMetaData;
import com.rapidminer.parameter.UndefinedParameterError;
import com.rapidminer.tools.Ontology;

import java.util.Collection;
import java.util.Iterator;

public abstract class PreprocessingOperator extends Operator {

	private final InputPort exampleSetInput = getInputPorts().createPort("example set input");
	private final OutputPort exampleSetOutput = getOutputPorts().createPort("example set output");
	private final OutputPort originalOutput = getOutputPorts().createPort("original");
	private final OutputPort modelOutput = getOutputPorts().createPort("preprocessing model");

	public PreprocessingOperator(OperatorDescription description) {
		super(description);
	}

	public InputPort getExampleSetInputPort() {
		return exampleSetInput;
	}

	/** Meta data only; not evaluated by the stand-in. */
	protected abstract Collection<AttributeMetaData> modifyAttributeMetaData(ExampleSetMetaData emd,
			AttributeMetaData amd) throws UndefinedParameterError;

	public abstract PreprocessingModel createPreprocessingModel(ExampleSet exampleSet) throws OperatorException;

	public abstract Class<? extends PreprocessingModel> getPreprocessingModelClass();

	/** The value types of the regular attributes the model is built on. */
	protected abstract int[] getFilterValueTypes();

	public boolean isSupportingView() {
		return false;
	}

	/** "original" gets a copy taken before any change; the data itself is changed in place. */
	@Override
	public void doWork() throws OperatorException {
		ExampleSet exampleSet = exampleSetInput.getData();
		ExampleSet original = (ExampleSet) exampleSet.copy();
		ExampleSet filtered = exampleSet.clone();
		// Filters by value type only; RapidMiner also applies the attribute selection parameters.
		Iterator<Attribute> i = filtered.getAttributes().iterator();
		while (i.hasNext()) {
			int valueType = i.next().getValueType();
			boolean keep = false;
			for (int type : getFilterValueTypes())
				keep |= Ontology.isA(valueType, type);
			if (!keep)
				i.remove();
		}
		PreprocessingModel model = createPreprocessingModel(filtered);
		exampleSetOutput.deliver(model.apply(exampleSet));
		originalOutput.deliver(original);
		modelOutput.deliver(model);
	}
}

// Stand-in for the RapidMiner 5 class ExampleSetPassThroughRule: stored, never evaluated.
package com.rapidminer.operator.ports.metadata;

import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.parameter.UndefinedParameterError;

/**
 * Unlike RapidMiner's rule, it never passes the input port's meta data to its output port.
 */
public class ExampleSetPassThroughRule implements MDTransformationRule {

	private final InputPort inputPort;
	private final OutputPort outputPort;
	private final SetRelation relation;

	public ExampleSetPassThroughRule(InputPort inputPort, OutputPort outputPort, SetRelation relation) {
		this.inputPort = inputPort;
		this.outputPort = outputPort;
		this.relation = relation;
	}

	public ExampleSetMetaData modifyExampleSet(ExampleSetMetaData metaData) throws UndefinedParameterError {
		return metaData;
	}
}

// Stand-in for the RapidMiner 5 class ExampleSetPrecondition: stored, never evaluated.
package com.rapidminer.operator.ports.metadata;

import com.rapidminer.operator.ports.InputPort;

/**
 * Only stores its arguments, while RapidMiner's checks value types and required special roles.
 */
public class ExampleSetPrecondition implements Precondition {

	private final InputPort inputPort;
	private final int allowedValueType;
	private final String[] requiredSpecialAttributes;

	public ExampleSetPrecondition(InputPort inputPort, int allowedValueType, String... requiredSpecialAttributes) {
		this.inputPort = inputPort;
		this.allowedValueType = allowedValueType;
		this.requiredSpecialAttributes = requiredSpecialAttributes;
	}
}

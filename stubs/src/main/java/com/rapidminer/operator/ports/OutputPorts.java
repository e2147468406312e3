// Stand-in for the RapidMiner 5 class OutputPorts.
package com.rapidminer.operator.ports;

import com.rapidminer.operator.Operator;

public class OutputPorts extends Ports<OutputPort> {

	public OutputPorts(Operator owner) {
		super(owner);
	}

	@Override
	public OutputPort createPort(String name) {
		return add(new OutputPort(getOwner(), name));
	}
}

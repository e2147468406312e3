// Stand-in for the RapidMiner 5 class InputPorts.
package com.rapidminer.operator.ports;

import com.rapidminer.operator.IOObject;
import com.rapidminer.operator.Operator;

import java.util.ArrayList;
import java.util.List;

public class InputPorts extends Ports<InputPort> {

	private final List<InputPortExtender> extenders = new ArrayList<InputPortExtender>();

	public InputPorts(Operator owner) {
		super(owner);
	}

	@Override
	public InputPort createPort(String name) {
		return add(new InputPort(this, name));
	}

	/** The class is meta data only; it is not checked. */
	public InputPort createPort(String name, Class<? extends IOObject> expectedClass) {
		// RapidMiner itself attaches a precondition for this class.
		return createPort(name);
	}

	void addExtender(InputPortExtender extender) {
		extenders.add(extender);
	}

	void connected(InputPort port) {
		for (InputPortExtender extender : extenders)
			extender.connected(port);
	}
}

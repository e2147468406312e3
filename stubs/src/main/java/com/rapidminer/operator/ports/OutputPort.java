// Stand-in for the RapidMiner 5 class OutputPort: delivers data to the input port it is connected to.
package com.rapidminer.operator.ports;

import com.rapidminer.operator.IOObject;
import com.rapidminer.operator.Operator;

public class OutputPort extends Port {

	private InputPort destination;

	OutputPort(Operator owner, String name) {
		super(name, owner);
	}

	public void connectTo(InputPort destination) {
		this.destination = destination;
		destination.connected();
	}

	public void deliver(IOObject object) {
		data = object;
		if (destination != null)
			destination.receive(object);
	}
}

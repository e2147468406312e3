// Stand-in for the RapidMiner 5 interface Ports: the ordered ports of one side of an operator.
package com.rapidminer.operator.ports;

import com.rapidminer.operator.Operator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Ports<T extends Port> {

	private final Operator owner;
	private final List<T> ports = new ArrayList<T>();

	protected Ports(Operator owner) {
		this.owner = owner;
	}

	public Operator getOwner() {
		return owner;
	}

	public abstract T createPort(String name);

	protected T add(T port) {
		ports.add(port);
		return port;
	}

	/** The port with this name, or null. */
	public T getPortByName(String name) {
		for (T port : ports) {
			if (port.getName().equals(name))
				return port;
		}
		return null;
	}
}

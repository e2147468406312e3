// Stand-in for the RapidMiner 5 class Port: a named port of an operator that holds the last data it saw.
package com.rapidminer.operator.ports;

import com.rapidminer.operator.IOObject;
import com.rapidminer.operator.Operator;

public abstract class Port {

	private final String name;
	private final Operator owner;
	protected IOObject data;

	protected Port(String name, Operator owner) {
		this.name = name;
		this.owner = owner;
	}

	public String getName() {
		return name;
	}

	public Operator getOwner() {
		return owner;
	}

	@SuppressWarnings("unchecked")
	public <T extends IOObject> T getDataOrNull() {
		return (T) data;
	}
}

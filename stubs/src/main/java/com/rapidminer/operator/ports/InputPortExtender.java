// Stand-in for the RapidMiner 5 class InputPortExtender: ports "name 1", "name 2", ...; a new one appears when the last is connected.
package com.rapidminer.operator.ports;

import com.rapidminer.operator.IOObject;
import com.rapidminer.operator.IOObjectCollection;
import com.rapidminer.operator.ports.metadata.MetaData;

import java.util.ArrayList;
import java.util.List;

public class InputPortExtender {

	private final String name;
	private final InputPorts ports;
	private final List<InputPort> managedPorts = new ArrayList<InputPort>();

	/**
	 * Meta data and mandatory flag are ignored; RapidMiner attaches them as port preconditions.
	 */
	public InputPortExtender(String name, InputPorts ports, MetaData metaData, boolean firstIsMandatory) {
		this.name = name;
		this.ports = ports;
	}

	/** Creates the first port and starts following connections. */
	public void start() {
		ports.addExtender(this);
		addPort();
	}

	private void addPort() {
		managedPorts.add(ports.createPort(name + " " + (managedPorts.size() + 1)));
	}

	void connected(InputPort port) {
		if (port == managedPorts.get(managedPorts.size() - 1))
			addPort();
	}

	/** The data of the ports that have some; with unfold, a collection gives its members. */
	@SuppressWarnings("unchecked")
	public <T extends IOObject> List<T> getData(boolean unfold) {
		List<T> result = new ArrayList<T>();
		for (InputPort port : managedPorts) {
			IOObject data = port.getDataOrNull();
			if (data == null)
				continue;
			if (unfold && data instanceof IOObjectCollection)
				result.addAll(((IOObjectCollection<T>) data).getObjects());
			else
				result.add((T) data);
		}
		return result;
	}
}

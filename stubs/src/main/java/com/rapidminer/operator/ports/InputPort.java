// Stand-in for the RapidMiner 5 class InputPort: receives what the connected output port delivers.
package com.rapidminer.operator.ports;

import com.rapidminer.operator.IOObject;
import com.rapidminer.operator.UserError;
import com.rapidminer.operator.ports.metadata.MetaData;
import com.rapidminer.operator.ports.metadata.Precondition;

import java.util.ArrayList;
import java.util.List;

public class InputPort extends Port {

	private final InputPorts ports;
	private final List<Precondition> preconditions = new ArrayList<Precondition>();

	InputPort(InputPorts ports, String name) {
		super(name, ports.getOwner());
		this.ports = ports;
	}

	/** The data received; a UserError when there is none. */
	public <T extends IOObject> T getData() throws UserError {
		if (data == null)
			throw new UserError(getOwner(), 149, getName());
		return getDataOrNull();
	}

	void receive(IOObject object) {
		data = object;
	}

	void connected() {
		ports.connected(this);
	}

	/** Meta data is not evaluated by the stand-in. */
	public MetaData getMetaData() {
		return null;
	}

	public void addPrecondition(Precondition precondition) {
		preconditions.add(precondition);
	}
}

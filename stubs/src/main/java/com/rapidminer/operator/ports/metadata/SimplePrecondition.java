// Stand-in for the RapidMiner 5 class SimplePrecondition: stored, never evaluated.
package com.rapidminer.operator.ports.metadata;

import com.rapidminer.operator.ports.InputPort;

/**
 * Nothing is checked here, unlike RapidMiner's precondition.
 */
public class SimplePrecondition implements Precondition {

	private final InputPort inputPort;
	private final MetaData wantedMetaData;
	private final boolean mandatory;

	public SimplePrecondition(InputPort inputPort, MetaData wantedMetaData, boolean mandatory) {
		this.inputPort = inputPort;
		this.wantedMetaData = wantedMetaData;
		this.mandatory = mandatory;
	}
}

// Stand-in for the RapidMiner 5 class GenerateNewMDRule: stored, never evaluated.
package com.rapidminer.operator.ports.metadata;

import com.rapidminer.operator.ports.OutputPort;

public class GenerateNewMDRule implements MDTransformationRule {

	private final OutputPort outputPort;
	private final MetaData metaData;

	public GenerateNewMDRule(OutputPort outputPort, MetaData metaData) {
		this.outputPort = outputPort;
		this.metaData = metaData;
	}

	public MetaData modifyMetaData(MetaData unmodifiedMetaData) {
		return unmodifiedMetaData == null ? metaData : unmodifiedMetaData;
	}
}

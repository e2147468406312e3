// Stand-in for the RapidMiner 5 class SubprocessTransformRule: stored, never evaluated.
package com.rapidminer.operator.ports.metadata;

import com.rapidminer.operator.ExecutionUnit;

public class SubprocessTransformRule implements MDTransformationRule {

	private final ExecutionUnit subprocess;

	public SubprocessTransformRule(ExecutionUnit subprocess) {
		this.subprocess = subprocess;
	}
}

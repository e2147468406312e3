// Stand-in for the RapidMiner 5 class MDReal: a plain holder, never evaluated.
package com.rapidminer.operator.ports.metadata;

public class MDReal {

	private boolean known = true;

	public void setUnkown() {
		known = false;
	}
}

// Stand-in for the RapidMiner 5 interface IOObject: what ports carry.
package com.rapidminer.operator;

import java.io.Serializable;

public interface IOObject extends Serializable {

	/** A deep copy. */
	public IOObject copy();
}

// Stand-in for the RapidMiner 5 class RapidMiner: the stand-in needs no set-up, so init does nothing.
package com.rapidminer;

public class RapidMiner {

	public static void init() {
	}
}

// Stand-in for the RapidMiner 5 class Threshold: the second class is predicted above the threshold.
package com.rapidminer.operator.postprocessing;

import com.rapidminer.operator.ResultObjectAdapter;

public class Threshold extends ResultObjectAdapter {

	private static final long serialVersionUID = 1L;

	private final double threshold;
	private final String zeroClass;
	private final String oneClass;

	public Threshold(double threshold, String zeroClass, String oneClass) {
		this.threshold = threshold;
		this.zeroClass = zeroClass;
		this.oneClass = oneClass;
	}

	public double getThreshold() {
		return threshold;
	}

	public String getZeroClass() {
		return zeroClass;
	}

	public String getOneClass() {
		return oneClass;
	}

	@Override
	public String toString() {
		return "Threshold: " + threshold + " (first class: " + zeroClass + ", second class: " + oneClass + ")";
	}
}

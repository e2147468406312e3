// Stand-in for the RapidMiner 5 class PerformanceVector: only named as a return type here.
package com.rapidminer.operator.performance;

import com.rapidminer.operator.ResultObjectAdapter;

public class PerformanceVector extends ResultObjectAdapter {

	private static final long serialVersionUID = 1L;
}

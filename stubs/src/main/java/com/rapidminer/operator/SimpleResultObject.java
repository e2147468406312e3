// Stand-in for the RapidMiner 5 class SimpleResultObject: a named text result.
package com.rapidminer.operator;

import com.rapidminer.tools.Tools;

public class SimpleResultObject extends ResultObjectAdapter {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final String text;

	public SimpleResultObject(String name, String text) {
		this.name = name;
		this.text = text;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name + Tools.getLineSeparator() + text;
	}
}

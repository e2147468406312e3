// Stand-in for the RapidMiner 5 class Value: a value an operator reports under a key.
package com.rapidminer.operator;

public abstract class Value {

	private final String key;
	private final String description;

	public Value(String key, String description) {
		this.key = key;
		this.description = description;
	}

	public String getKey() {
		return key;
	}

	public abstract Object getValue();
}

// Stand-in for the RapidMiner 5 class ResultObjectAdapter: the base of results, with copy() as a deep copy.
package com.rapidminer.operator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class ResultObjectAdapter implements IOObject {

	private static final long serialVersionUID = 1L;

	/** Copies the whole object graph by serializing it. */
	@Override
	public IOObject copy() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(this);
			out.close();
			return (IOObject) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot copy " + getClass().getName(), e);
		}
	}

	public String getName() {
		return getClass().getSimpleName();
	}
}

// Stand-in for the RapidMiner 5 class IOContainer: the inputs and results of a process.
package com.rapidminer.operator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IOContainer {

	private final List<IOObject> objects;

	public IOContainer(IOObject... objects) {
		this.objects = new ArrayList<IOObject>(Arrays.asList(objects));
	}

	/** The first object of the class. */
	public <T extends IOObject> T get(Class<T> cls) throws OperatorException {
		for (IOObject object : objects) {
			if (cls.isInstance(object))
				return cls.cast(object);
		}
		// RapidMiner 5 throws MissingIOObjectException here.
		throw new OperatorException("No object of class " + cls.getSimpleName() + " in the container.");
	}

	public IOObject getElementAt(int index) {
		return objects.get(index);
	}

	public int size() {
		return objects.size();
	}
}

// Stand-in for the RapidMiner 5 class IOObjectCollection: a list of IOObjects carried as one.
package com.rapidminer.operator;

import com.rapidminer.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class IOObjectCollection<T extends IOObject> extends ResultObjectAdapter {

	private static final long serialVersionUID = 1L;

	private final List<T> objects = new ArrayList<T>();

	public IOObjectCollection(List<T> objects) {
		this.objects.addAll(objects);
	}

	public List<T> getObjects() {
		return objects;
	}

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer("Collection of " + objects.size() + " objects");
		for (T object : objects)
			result.append(Tools.getLineSeparator() + object);
		return result.toString();
	}
}

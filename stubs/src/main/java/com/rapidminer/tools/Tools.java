// Stand-in for the RapidMiner 5 class Tools: the two helpers this project calls.
package com.rapidminer.tools;

public class Tools {

	public static String getLineSeparator() {
		return System.getProperty("line.separator");
	}

	/** The boolean in the text, or the default when the text is null. */
	public static boolean booleanValue(String value, boolean defaultValue) {
		if (value == null)
			return defaultValue;
		return Boolean.parseBoolean(value.trim());
	}
}

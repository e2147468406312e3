// Stand-in for the RapidMiner 5 class UserError: an error the user can mend, with a readable message per code.
package com.rapidminer.operator;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class UserError extends OperatorException {

	private static final long serialVersionUID = 1L;

	private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();
	static {
		MESSAGES.put(105, "The example set has no label attribute.");
		MESSAGES.put(106, "The example set has no regular attributes.");
		MESSAGES.put(117, "The example set has no examples.");
		MESSAGES.put(149, "The input port ''{0}'' received no data.");
		MESSAGES.put(205, "The parameter ''{0}'' must be set.");
		MESSAGES.put(207, "The value {0} of parameter ''{1}'' is not allowed: {2}.");
		MESSAGES.put(302, "Cannot read the file {0}: {1}");
		MESSAGES.put(501, "The learner ''{0}'' does not support {1}.");
		MESSAGES.put(912, "Operator ''{0}'' cannot do this: {1}");
		MESSAGES.put(916, "Operator ''{0}'' cannot do this: {1}");
	}

	private final int code;

	public UserError(Operator operator, int code, Object... arguments) {
		super((operator == null ? "" : operator.getName() + ": ") + message(code, arguments));
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	private static String message(int code, Object[] arguments) {
		// Only the codes listed above have a text in this stub, and any other gives "Error" with
		// its code; RapidMiner reads its error texts from a resource bundle.
		String pattern = MESSAGES.get(code);
		return pattern == null ? "Error " + code : MessageFormat.format(pattern, arguments);
	}
}

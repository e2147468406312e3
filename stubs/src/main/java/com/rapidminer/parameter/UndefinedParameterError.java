// Stand-in for the RapidMiner 5 class UndefinedParameterError: a mandatory parameter without value.
package com.rapidminer.parameter;

import com.rapidminer.operator.UserError;

public class UndefinedParameterError extends UserError {

	private static final long serialVersionUID = 1L;

	public UndefinedParameterError(String key) {
		super(null, 205, key);
	}
}

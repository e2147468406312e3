// Stand-in for the RapidMiner 5 class Operator: ports, parameters with defaults, logged values and doWork().
package com.rapidminer.operator;

import com.rapidminer.operator.ports.InputPorts;
import com.rapidminer.operator.ports.OutputPorts;
import com.rapidminer.operator.ports.metadata.MDTransformer;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeCategory;
import com.rapidminer.parameter.UndefinedParameterError;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class Operator {

	private final OperatorDescription description;
	private String name;
	private final InputPorts inputPorts = new InputPorts(this);
	private final OutputPorts outputPorts = new OutputPorts(this);
	private final MDTransformer transformer = new MDTransformer();
	private final Map<String, String> parameters = new HashMap<String, String>();
	/**
	 * Starts empty in this stub, while RapidMiner's Operator registers values such as applycount
	 * and time itself.
	 */
	private final Map<String, Value> values = new LinkedHashMap<String, Value>();

	public Operator(OperatorDescription description) {
		this.description = description;
		this.name = description.getName();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public InputPorts getInputPorts() {
		return inputPorts;
	}

	public OutputPorts getOutputPorts() {
		return outputPorts;
	}

	public MDTransformer getTransformer() {
		return transformer;
	}

	/**
	 * Only calls doWork in this stub; RapidMiner's execute also does bookkeeping around it, such
	 * as checking for a stop request and counting applications.
	 */
	public void execute() throws OperatorException {
		doWork();
	}

	public void doWork() throws OperatorException {
	}

	public List<ParameterType> getParameterTypes() {
		return new LinkedList<ParameterType>();
	}

	public void setParameter(String key, String value) {
		parameters.put(key, value);
	}

	/** The value set, else the type's default; null for an optional one without default. */
	public String getParameter(String key) throws UndefinedParameterError {
		if (parameters.containsKey(key))
			return parameters.get(key);
		ParameterType type = getParameterType(key);
		if (type != null && (type.getDefaultValue() != null || type.isOptional()))
			return type.getDefaultValue();
		throw new UndefinedParameterError(key);
	}

	public String getParameterAsString(String key) throws UndefinedParameterError {
		return getParameter(key);
	}

	/** A category parameter gives the index of its value. */
	public int getParameterAsInt(String key) throws UndefinedParameterError {
		String value = getParameter(key);
		ParameterType type = getParameterType(key);
		if (type instanceof ParameterTypeCategory) {
			int index = ((ParameterTypeCategory) type).getIndex(value);
			if (index >= 0)
				return index;
		}
		return Integer.parseInt(value.trim());
	}

	public double getParameterAsDouble(String key) throws UndefinedParameterError {
		return Double.parseDouble(getParameter(key).trim());
	}

	public boolean getParameterAsBoolean(String key) throws UndefinedParameterError {
		return Boolean.parseBoolean(getParameter(key).trim());
	}

	public void addValue(Value value) {
		values.put(value.getKey(), value);
	}

	public Value getValue(String key) {
		return values.get(key);
	}

	private ParameterType getParameterType(String key) {
		for (ParameterType type : getParameterTypes()) {
			if (type.getKey().equals(key))
				return type;
		}
		return null;
	}
}

// Stand-in for the RapidMiner 5 class Process: reads process XML, wires the operators and runs them in document order.
package com.rapidminer;

import com.rapidminer.operator.ExecutionUnit;
import com.rapidminer.operator.IOContainer;
import com.rapidminer.operator.IOObject;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorChain;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.ProcessRootOperator;
import com.rapidminer.operator.ports.InputPort;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.operator.ports.Ports;
import com.rapidminer.tools.OperatorService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Process {

	private final Map<String, Operator> operators = new HashMap<String, Operator>();
	private final ProcessRootOperator root;

	/**
	 * Each operator element names its Java class (the root's is "process"), its name, its
	 * parameter children and, for a chain, one process element per subprocess. A connect element
	 * without from_op or to_op means a port of the enclosing subprocess: "input N" and
	 * "result N" at the root.
	 */
	public Process(File file) throws IOException {
		try {
			Element rootElement = child(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getDocumentElement(), "operator");
			root = (ProcessRootOperator) createOperator(rootElement);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Cannot read process " + file + ": " + e, e);
		}
	}

	public IOContainer run() throws OperatorException {
		return run(new IOContainer());
	}

	/** Delivers the inputs to "input 1".."input n" and returns what reaches "result 1".."result n". */
	public IOContainer run(IOContainer input) throws OperatorException {
		ExecutionUnit unit = root.getSubprocess(0);
		for (int i = 0; i < input.size(); i++)
			port(unit.getInnerSources(), "input " + (i + 1), true).deliver(input.getElementAt(i));
		root.execute();
		List<IOObject> results = new ArrayList<IOObject>();
		for (int i = 1; unit.getInnerSinks().getPortByName("result " + i) != null; i++) {
			IOObject result = unit.getInnerSinks().getPortByName("result " + i).getDataOrNull();
			if (result != null)
				results.add(result);
		}
		return new IOContainer(results.toArray(new IOObject[results.size()]));
	}

	public Operator getOperator(String name) {
		return operators.get(name);
	}

	@SuppressWarnings("unchecked")
	private Operator createOperator(Element element) throws Exception {
		String className = element.getAttribute("class");
		// Here the class attribute is a Java class name loaded with Class.forName, apart from the
		// root's "process"; RapidMiner's own process files put an operator key in this attribute.
		Class<? extends Operator> operatorClass = className.equals("process") ? ProcessRootOperator.class
				: (Class<? extends Operator>) Class.forName(className);
		Operator operator = OperatorService.createOperator(operatorClass);
		operator.setName(element.getAttribute("name"));
		operators.put(operator.getName(), operator);
		int subprocess = 0;
		// The activated attribute is never read here, so no operator element is left out;
		// RapidMiner skips operators marked activated="false".
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element))
				continue;
			Element child = (Element) node;
			if (child.getTagName().equals("parameter"))
				operator.setParameter(child.getAttribute("key"), child.getAttribute("value"));
			else if (child.getTagName().equals("process"))
				readSubprocess(child, ((OperatorChain) operator).getSubprocess(subprocess++));
		}
		return operator;
	}

	private void readSubprocess(Element element, ExecutionUnit unit) throws Exception {
		boolean atRoot = unit.getEnclosingOperator() instanceof ProcessRootOperator;
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals("operator"))
				unit.addOperator(createOperator((Element) node));
		}
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element) || !((Element) node).getTagName().equals("connect"))
				continue;
			Element connect = (Element) node;
			String from = connect.getAttribute("from_op"), to = connect.getAttribute("to_op");
			OutputPort source = port(from.isEmpty() ? unit.getInnerSources() : operator(from).getOutputPorts(),
					connect.getAttribute("from_port"), atRoot && from.isEmpty());
			InputPort destination = port(to.isEmpty() ? unit.getInnerSinks() : operator(to).getInputPorts(),
					connect.getAttribute("to_port"), atRoot && to.isEmpty());
			source.connectTo(destination);
		}
	}

	private Operator operator(String name) throws IOException {
		if (!operators.containsKey(name))
			throw new IOException("No operator named '" + name + "'");
		return operators.get(name);
	}

	private static <T extends com.rapidminer.operator.ports.Port> T port(Ports<T> ports, String name, boolean create)
			throws OperatorException {
		T port = ports.getPortByName(name);
		if (port == null && create)
			port = ports.createPort(name);
		if (port == null)
			throw new OperatorException("No port named '" + name + "' at " + ports.getOwner().getName());
		return port;
	}

	private static Element child(Element parent, String tagName) throws IOException {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals(tagName))
				return (Element) node;
		}
		throw new IOException("No " + tagName + " element in " + parent.getTagName());
	}
}

// Stand-in for the RapidMiner 5 class ExampleSource: reads an .aml description and the data file it names.
package com.rapidminer.operator.io;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Attributes;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.AttributeFactory;
import com.rapidminer.example.table.DataRow;
import com.rapidminer.example.table.MemoryExampleTable;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.OperatorDescription;
import com.rapidminer.operator.OperatorException;
import com.rapidminer.operator.UserError;
import com.rapidminer.operator.ports.OutputPort;
import com.rapidminer.parameter.ParameterType;
import com.rapidminer.parameter.ParameterTypeString;
import com.rapidminer.tools.Ontology;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExampleSource extends Operator {

	public static final String PARAMETER_ATTRIBUTES = "attributes";

	private final OutputPort exampleSetOutput = getOutputPorts().createPort("output");

	public ExampleSource(OperatorDescription description) {
		super(description);
	}

	@Override
	public void doWork() throws OperatorException {
		exampleSetOutput.deliver(createExampleSet());
	}

	/**
	 * One element per column: its name is the role ("attribute" for a regular one), with the
	 * attributes name, sourcecol (from 1) and valuetype, and optional value children for the
	 * nominal values in their order. The root's default_source names the data file, relative to
	 * the .aml file: one example a line, split on commas, semicolons or blanks, "?" for missing.
	 */
	public ExampleSet createExampleSet() throws OperatorException {
		File file = new File(getParameterAsString(PARAMETER_ATTRIBUTES));
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			MemoryExampleTable table = new MemoryExampleTable();
			Attributes roles = new Attributes();
			List<Attribute> attributes = new ArrayList<Attribute>();
			List<Integer> columns = new ArrayList<Integer>();
			NodeList children = root.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (!(child instanceof Element))
					continue;
				Element element = (Element) child;
				Attribute attribute = AttributeFactory.createAttribute(element.getAttribute("name"),
						Ontology.mapName(element.getAttribute("valuetype")));
				NodeList values = element.getElementsByTagName("value");
				for (int v = 0; v < values.getLength(); v++)
					attribute.getMapping().mapString(values.item(v).getTextContent().trim());
				table.addAttribute(attribute);
				if (element.getTagName().equals("attribute"))
					roles.addRegular(attribute);
				else
					roles.setSpecialAttribute(attribute, element.getTagName());
				attributes.add(attribute);
				columns.add(Integer.parseInt(element.getAttribute("sourcecol")) - 1);
			}
			File data = new File(file.getAbsoluteFile().getParentFile(), root.getAttribute("default_source"));
			BufferedReader reader = new BufferedReader(new FileReader(data));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.isEmpty() || line.startsWith("#"))
						continue;
					String[] cells = line.split("[,;\\s]+");
					DataRow row = new DataRow(attributes.size());
					for (int a = 0; a < attributes.size(); a++) {
						Attribute attribute = attributes.get(a);
						String cell = cells[columns.get(a)];
						row.set(attribute, cell.equals("?") ? Double.NaN : attribute.isNominal() ? attribute.getMapping()
								.mapString(cell) : Double.parseDouble(cell));
					}
					table.addDataRow(row);
				}
			} finally {
				reader.close();
			}
			return new ExampleSet(table, roles);
		} catch (Exception e) {
			throw new UserError(this, 302, file, e.toString());
		}
	}

	@Override
	public List<ParameterType> getParameterTypes() {
		List<ParameterType> types = super.getParameterTypes();
		// This stub defines only this parameter; RapidMiner's ExampleSource also offers others,
		// such as column separators and comment characters, which createExampleSet fixes here.
		types.add(new ParameterTypeString(PARAMETER_ATTRIBUTES, "The .aml file describing the data.", false));
		return types;
	}
}

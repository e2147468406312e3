package padel;

import com.rapidminer.Process;
import com.rapidminer.example.Attribute;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.IOContainer;
import com.rapidminer.operator.IOObject;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.io.ExampleSource;
import com.rapidminer.operator.ports.OutputPorts;
import com.rapidminer.tools.OperatorService;

import java.io.File;

/**
 * Does the host's part in tests: runs example processes, reads data and wires single operators.
 */
public class Host {

	public static IOContainer run(String processFile) throws Exception {
		// Process files are looked up under example/, relative to the working directory.
		return new Process(new File("example/" + processFile)).run();
	}

	public static ExampleSet read(String amlFile) throws Exception {
		ExampleSource source = OperatorService.createOperator(ExampleSource.class);
		source.setParameter("attributes", "example/" + amlFile);
		return source.createExampleSet();
	}

	public static <T extends Operator> T create(Class<T> operatorClass, String... parameters) throws Exception {
		T operator = OperatorService.createOperator(operatorClass);
		// Parameters come as name, value pairs. An odd count throws ArrayIndexOutOfBoundsException
		// on the missing value.
		for (int i = 0; i < parameters.length; i += 2)
			operator.setParameter(parameters[i], parameters[i + 1]);
		return operator;
	}

	/** Connects an output port to the operator's input port and delivers the data through it. */
	public static void feed(Operator operator, String port, IOObject data) {
		// A stand-alone output port with no owning operator. It takes the same name as the input
		// port it feeds, so that name must exist on the operator.
		OutputPorts source = new OutputPorts(null);
		source.createPort(port).connectTo(operator.getInputPorts().getPortByName(port));
		source.getPortByName(port).deliver(data);
	}

	public static <T extends IOObject> T output(Operator operator, String port) {
		// The port's data is cast unchecked to the caller's type.
		return operator.getOutputPorts().getPortByName(port).getDataOrNull();
	}

	/** The text of the attribute with this special role in example i. */
	public static String value(ExampleSet set, int i, String role) {
		Attribute attribute = set.getAttributes().getSpecial(role);
		return set.getExample(i).getValueAsString(attribute);
	}
}

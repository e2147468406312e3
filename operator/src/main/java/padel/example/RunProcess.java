package padel.example;

import com.rapidminer.Process;
import com.rapidminer.RapidMiner;
import com.rapidminer.operator.IOContainer;

import java.io.File;

/**
 * Does the host's part for one process file: initializes the engine, runs the process and prints
 * every result.
 */
public class RunProcess {

	public static void main(String[] args) throws Exception {
		// Any argument count other than one prints the usage and exits with status 1, before the
		// engine is initialized.
		if (args.length != 1) {
			System.err.println("Usage: RunProcess <process file>");
			System.exit(1);
		}
		RapidMiner.init();
		IOContainer results = new Process(new File(args[0])).run();
		for (int i = 0; i < results.size(); i++) {
			System.out.println("Result " + (i + 1) + ":");
			System.out.println(results.getElementAt(i).toString());
			System.out.println();
		}
	}
}

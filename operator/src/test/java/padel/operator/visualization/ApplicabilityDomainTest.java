/*
 * Checks four applicability-domain operators by reading, through Host, the "In"/"Out" text each
 * one writes. The first test runs ad.xml, where only the last test example may fall Out, and every
 * example must also carry a numeric companion value. The other tests build single operators with
 * parameters and count, with countIn, how many of the 40 training examples of data.aml their model
 * marks In. countIn feeds data.aml, executes the operator, and applies the resulting model to a
 * second read of the same file.
 */
package padel.operator.visualization;

import static org.junit.Assert.assertEquals;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Model;
import com.rapidminer.operator.Operator;

import org.junit.Test;

import padel.Host;

public class ApplicabilityDomainTest {

	/**
	 * Each of these attributes also has a companion named with the suffix "Value", which
	 * valuesPresent checks.
	 */
	private static final String[] DOMAINS = { "AD_Distance", "AD_Leverage", "AD_LOF", "AD_ProbabilityDensity" };

	@Test
	public void eachDomainMarksTheFarExampleOut() throws Exception {
		ExampleSet test = (ExampleSet) Host.run("ad.xml").getElementAt(0);
		for (String domain : DOMAINS) {
			for (int i = 0; i < test.size(); i++)
				assertEquals(domain + " " + i, i == test.size() - 1 ? "Out" : "In", Host.value(test, i, domain));
			// No example may lack the numeric value: a missing one would read "?".
			assertEquals(test.size(), valuesPresent(test, domain + "Value"));
		}
	}

	@Test
	public void proportionSetsHowManyTrainingExamplesAreIn() throws Exception {
		// 40 examples: proportion 0.5 keeps the 20 nearest (round(20) - 1 is the threshold index).
		assertEquals(20, countIn(Host.create(PaDELApplicabilityDomainDistance.class, "proportion", "0.5"), "AD_Distance"));
		// With LOF bounds of 3 to 6 and squared distance, proportion 0.5 still keeps 20 of the 40
		// examples.
		assertEquals(20, countIn(Host.create(PaDELApplicabilityDomainLOF.class, "proportion", "0.5",
				"minimal_points_lower_bound", "3", "minimal_points_upper_bound", "6", "distance_function",
				"squared distance"), "AD_LOF"));
		// With proportion 0 and an LOF threshold of 1000, all 40 training examples must be In.
		assertEquals(40, countIn(Host.create(PaDELApplicabilityDomainLOF.class, "proportion", "0", "LOF_threshold",
				"1000"), "AD_LOF"));
		// With proportion 0.9 and a median centroid, 0.9 × 40 = 36 examples must be In.
		assertEquals(36, countIn(Host.create(PaDELApplicabilityDomainDistance.class, "proportion", "0.9",
				"centroid_type", "median"), "AD_Distance"));
	}

	@Test
	public void densityLeavesAboutATenthOutInBothModesAndWithTheGrid() throws Exception {
		// Every estimation mode listed by the operator is covered, each with and without the
		// application grid.
		for (String mode : PaDELApplicabilityDomainProbabilityDensity.ESTIMATION_MODES) {
			for (String grid : new String[] { "false", "true" }) {
				Operator density = Host.create(PaDELApplicabilityDomainProbabilityDensity.class, "proportion", "0.9",
						"estimation_mode", mode, "bandwidth_selection", "heuristic", "use_application_grid", grid,
						"application_grid_size", "50");
				// Each of the four cases must keep 36 of 40 In, and the message names the mode and
				// grid flag that failed.
				assertEquals(mode + " " + grid, 36, countIn(density, "AD_ProbabilityDensity"));
				// On test.aml, row 2 must be In and row 7 Out in every case.
				ExampleSet test = ((Model) Host.output(density, "model")).apply(Host.read("test.aml"));
				assertEquals("In", Host.value(test, 2, "AD_ProbabilityDensity"));
				assertEquals("Out", Host.value(test, 7, "AD_ProbabilityDensity"));
			}
		}
	}

	/** Builds the domain on data.aml and counts the training examples it marks In. */
	private static int countIn(Operator domain, String role) throws Exception {
		Host.feed(domain, "example set", Host.read("data.aml"));
		domain.execute();
		// The model is applied to a second, separate read of data.aml instead of the set the
		// operator consumed.
		ExampleSet training = ((Model) Host.output(domain, "model")).apply(Host.read("data.aml"));
		int in = 0;
		for (int i = 0; i < training.size(); i++) {
			if (Host.value(training, i, role).equals("In"))
				in++;
		}
		return in;
	}

	private static int valuesPresent(ExampleSet set, String role) {
		int present = 0;
		for (int i = 0; i < set.size(); i++) {
			// "?" is the text Attribute.getAsString gives for a missing (NaN) value.
			if (!Host.value(set, i, role).equals("?"))
				present++;
		}
		return present;
	}
}

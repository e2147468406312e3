/*
 * Checks the normalization operators against values recomputed in the test. Probability quotient
 * normalization is tested for each combination of reference source and centre. Row normalization
 * is tested for its N-norm, its model applied to new data, its untouched "original" output, and
 * its use of absolute values.
 */
package padel.operator.preprocessing;

import static org.junit.Assert.assertEquals;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Model;

import java.util.Arrays;

import org.junit.Test;

import padel.Host;
import padel.operator.preprocessing.normalization.PaDELProbabilityQuotientNormalization;
import padel.operator.preprocessing.normalization.PaDELRowNormalization;

public class NormalizationTest {

	@Test
	public void quotientNormalizationDividesByTheCentreOfTheQuotients() throws Exception {
		// Four combinations are tested, with the same centre used for both the references and the
		// quotients.
		for (String source : new String[] { "all", "label_filter" }) {
			for (String centre : new String[] { "median", "mean" }) {
				PaDELProbabilityQuotientNormalization operator = Host.create(
						PaDELProbabilityQuotientNormalization.class, "reference_source", source, "reference_label",
						"active", "reference_center", centre, "quotient_center", centre, "constant", "10");
				// The expected values start from rows scaled to sum to 10, matching the "constant"
				// parameter.
				double[][] rows = values(Host.read("data.aml"), 10);
				Host.feed(operator, "example set input", Host.read("data.aml"));
				operator.execute();
				ExampleSet result = Host.output(operator, "example set output");
				double[] references = new double[3];
				for (int j = 0; j < 3; j++) {
					double[] column = new double[rows.length];
					int n = 0;
					for (int i = 0; i < rows.length; i++) {
						// Under label_filter, only "active" examples form the references. Their
						// labels are read from the result, which relies on the example order being
						// kept.
						if (source.equals("all") || result.getExample(i).getNominalValue(
								result.getAttributes().getLabel()).equals("active"))
							column[n++] = rows[i][j];
					}
					// copyOf drops the unused tail of zeros when fewer than all rows are selected.
					references[j] = centre(Arrays.copyOf(column, n), centre);
				}
				double[][] normalized = values(result, 0);
				for (int i = 0; i < rows.length; i++) {
					double[] quotients = new double[3];
					for (int j = 0; j < 3; j++)
						quotients[j] = rows[i][j] / references[j];
					// Example: a row (2, 3, 5) with references (1, 3, 5) gives quotients (2, 1,
					// 1). The median divisor is 1, while the mean divisor is 4/3, which gives
					// (1.5, 2.25, 3.75).
					double divisor = centre(quotients, centre);
					for (int j = 0; j < 3; j++)
						assertEquals(source + " " + centre, rows[i][j] / divisor, normalized[i][j], 1e-9);
				}
			}
		}
	}

	@Test
	public void rowNormalizationScalesEachRowToTheConstant() throws Exception {
		for (String n : new String[] { "1", "2" }) {
			PaDELRowNormalization operator = Host.create(PaDELRowNormalization.class, "N", n, "constant", "3");
			Host.feed(operator, "example set input", Host.read("data.aml"));
			operator.execute();
			Model model = Host.output(operator, "preprocessing model");
			// The same norm must hold for the operator's output and for its model applied to the
			// unseen test.aml.
			for (ExampleSet set : new ExampleSet[] { (ExampleSet) Host.output(operator, "example set output"),
					model.apply(Host.read("test.aml")) }) {
				for (double[] row : values(set, 0)) {
					double norm = 0;
					for (double value : row)
						norm += Math.pow(value, Double.parseDouble(n));
					// The N-th root of the summed N-th powers must equal the constant 3. For N =
					// 2, for example, a row (1, 2, 2) has a norm of 3.
					assertEquals(3.0, Math.pow(norm, 1 / Double.parseDouble(n)), 1e-9);
				}
			}
			ExampleSet original = Host.output(operator, "original");
			// Comparing text forms requires the "original" output to keep every value exactly.
			assertEquals(Arrays.deepToString(values(Host.read("data.aml"), 0)), Arrays.deepToString(values(original, 0)));
		}
	}

	@Test
	public void rowNormalizationTakesTheNormOfAbsoluteValues() throws Exception {
		ExampleSet set = Host.read("data.aml");
		Attribute a2 = set.getAttributes().get("a2");
		// Negating a2 makes the signed sum differ from the absolute sum, so the check below tells
		// the two apart.
		for (Example example : set)
			example.setValue(a2, -example.getValue(a2));
		PaDELRowNormalization operator = Host.create(PaDELRowNormalization.class, "N", "1", "constant", "3");
		Host.feed(operator, "example set input", set);
		operator.execute();
		for (double[] row : values((ExampleSet) Host.output(operator, "example set output"), 0))
			assertEquals(3.0, Math.abs(row[0]) + Math.abs(row[1]) + Math.abs(row[2]), 1e-9);
	}

	/** The regular values by example; with a constant, each row scaled to that sum. */
	private static double[][] values(ExampleSet set, double constant) {
		double[][] rows = new double[set.size()][];
		for (int i = 0; i < set.size(); i++) {
			Example example = set.getExample(i);
			rows[i] = new double[set.getAttributes().size()];
			double sum = 0;
			int j = 0;
			for (Attribute attribute : set.getAttributes()) {
				rows[i][j] = example.getValue(attribute);
				sum += rows[i][j++];
			}
			// A constant of 0 skips scaling. Otherwise each value is divided by the row sum; for
			// example, (1, 1, 2) with constant 10 becomes (2.5, 2.5, 5).
			for (j = 0; constant != 0 && j < rows[i].length; j++)
				rows[i][j] = rows[i][j] / sum * constant;
		}
		return rows;
	}

	private static double centre(double[] values, String centre) {
		// Sorting a clone leaves the caller's array in its order. An even count averages the two
		// middle values, so {1, 4, 2, 3} gives 2.5.
		double[] sorted = values.clone();
		Arrays.sort(sorted);
		double sum = 0;
		for (double value : sorted)
			sum += value;
		int middle = sorted.length / 2;
		if (centre.equals("mean"))
			return sum / sorted.length;
		return sorted.length % 2 == 1 ? sorted[middle] : (sorted[middle - 1] + sorted[middle]) / 2;
	}
}

/*
 * Checks PaDELStatistics, which outputs a tab-separated table of per-attribute figures as text.
 * The first test runs statistics.xml and reads three results: the table, a report in key=value
 * form, and the 40-example input set. The other two tests change data.aml first and then call
 * statistics, which creates the operator with seed 1, executes it, and splits its "results" output
 * into lines. One test blanks whole examples and the other adds 2000 attributes under full
 * confidence.
 */
package padel.operator.visualization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.AttributeFactory;
import com.rapidminer.operator.IOContainer;
import com.rapidminer.tools.Ontology;

import java.util.Iterator;

import org.junit.Test;

import padel.Host;

public class StatisticsTest {

	@Test
	public void statisticsGiveTheTableTheReportAndTheOriginalSet() throws Exception {
		IOContainer results = Host.run("statistics.xml");
		// Splitting on an optional \r accepts either line ending.
		String[] table = results.getElementAt(0).toString().split("\\r?\\n");
		assertEquals("Statistics for 40 examples", table[0]);
		assertEquals("Attribute\tType\tMin\tMax\tDistinct\tEmpty\tConfidence\tRequired\tLinearity\tVariance\tRemarks",
				table[1]);
		// The table has seven lines: the title, the header, and five more, of which rows 3 (a1)
		// and 6 (class) are checked.
		assertEquals(2 + 5, table.length);
		// 40 examples are fewer than the stopping window needs, so every value is read.
		assertTrue(table[3], table[3].startsWith("a1\tNumerical\t0.31\t3.37\t36\t0\t"));
		// A categorical attribute shows "-" for min and max.
		assertTrue(table[6], table[6].startsWith("class\tCategorical\t-\t-\t2\t0\t"));
		String report = results.getElementAt(1).toString();
		assertTrue(report.contains("Attribute=a1, Type=Numerical, Distincts=36"));
		assertTrue(report.contains("Attribute=class, Type=Categorical, Distincts=2"));
		assertEquals(40, ((ExampleSet) results.getElementAt(2)).size());
	}

	@Test
	public void examplesWithOnlyEmptyValuesDoNotEndTheScan() throws Exception {
		ExampleSet set = Host.read("data.aml");
		// Stepping by 4 over 40 examples blanks rows 0, 4, …, 36, which is 10 examples with every
		// attribute NaN.
		for (int i = 0; i < set.size(); i += 4) {
			for (Iterator<Attribute> all = set.getAttributes().allAttributes(); all.hasNext();)
				set.getExample(i).setValue(all.next(), Double.NaN);
		}
		String[] a1 = statistics(set, "0.95")[3].split("\t");
		// Column 5 is Empty, so it must count the 10 blanked examples. Column 7, Required, must be
		// 30, the number of examples left with values.
		assertEquals("10", a1[5]);
		assertEquals("30", a1[7]);
	}

	@Test
	public void fullConfidenceOnManyAttributesKeepsTheWindowToTheExamples() throws Exception {
		ExampleSet set = Host.read("data.aml");
		// The 2000 real attributes are added to both the table and the set's regular attributes,
		// so each gets its own row.
		for (int j = 0; j < 2000; j++) {
			Attribute attribute = AttributeFactory.createAttribute("w" + j, Ontology.REAL);
			set.getExampleTable().addAttribute(attribute);
			set.getAttributes().addRegular(attribute);
		}
		String[] table = statistics(set, "1.0");
		// One row per regular attribute: 2 header lines + 5 + 2000 = 2007.
		assertEquals(2 + 5 + 2000, table.length);
		// The a1 row must match the unmodified case exactly, despite confidence 1.0 and the extra
		// attributes.
		assertTrue(table[3], table[3].startsWith("a1\tNumerical\t0.31\t3.37\t36\t0\t"));
	}

	private static String[] statistics(ExampleSet set, String confidence) throws Exception {
		PaDELStatistics operator = Host.create(PaDELStatistics.class, "seed", "1", "confidence_level", confidence);
		Host.feed(operator, "example set", set);
		operator.execute();
		return Host.output(operator, "results").toString().split("\\r?\\n");
	}
}

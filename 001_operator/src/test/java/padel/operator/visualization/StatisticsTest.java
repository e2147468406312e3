package padel.operator.visualization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.IOContainer;

import org.junit.Test;

import padel.Host;

public class StatisticsTest {

	@Test
	public void statisticsGiveTheTableTheReportAndTheOriginalSet() throws Exception {
		IOContainer results = Host.run("statistics.xml");
		String[] table = results.getElementAt(0).toString().split("\\r?\\n");
		assertEquals("Statistics for 40 examples", table[0]);
		assertEquals("Attribute\tType\tMin\tMax\tDistinct\tEmpty\tConfidence\tRequired\tLinearity\tVariance\tRemarks",
				table[1]);
		assertEquals(2 + 5, table.length);
		// 40 examples are fewer than the stopping window needs, so every value is read.
		assertTrue(table[3], table[3].startsWith("a1\tNumerical\t0.31\t3.37\t36\t0\t"));
		assertTrue(table[6], table[6].startsWith("class\tCategorical\t-\t-\t2\t0\t"));
		String report = results.getElementAt(1).toString();
		assertTrue(report.contains("Attribute=a1, Type=Numerical, Distincts=36"));
		assertTrue(report.contains("Attribute=class, Type=Categorical, Distincts=2"));
		assertEquals(40, ((ExampleSet) results.getElementAt(2)).size());
	}
}

/*
 * Builds three faulty variants of data.aml: one without a label, one without regular attributes,
 * and one without examples. Each is fed into a freshly created operator's named input port, and
 * executing it must throw a UserError with the expected code.
 */
package padel.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.MemoryExampleTable;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.UserError;

import org.junit.Test;

import padel.Host;
import padel.operator.learner.meta.PaDELSequentialConsensusLearner;
import padel.operator.visualization.PaDELApplicabilityDomainDistance;
import padel.operator.visualization.PaDELStatistics;

public class UserErrorTest {

	@Test
	public void setsWithoutLabelAttributesOrExamplesAreRejected() throws Exception {
		ExampleSet noLabel = Host.read("data.aml");
		noLabel.getAttributes().remove(noLabel.getAttributes().getLabel());
		ExampleSet noAttributes = Host.read("data.aml");
		noAttributes.getAttributes().clearRegular();
		ExampleSet noExamples = Host.read("data.aml");
		// A new, empty MemoryExampleTable under the same attributes. The loop below adds each
		// attribute as a column, so the set has attributes but zero rows.
		noExamples = new ExampleSet(new MemoryExampleTable(), noExamples.getAttributes());
		for (Attribute attribute : noExamples.getAttributes())
			noExamples.getExampleTable().addAttribute(attribute);

		// Expected codes: 105 for a missing label, 106 for no regular attributes, and 117 for no
		// examples.
		assertError(105, Host.create(PaDELSequentialConsensusLearner.class), "training set", noLabel);
		assertError(106, Host.create(PaDELSequentialConsensusLearner.class), "training set", noAttributes);
		assertError(106, Host.create(PaDELApplicabilityDomainDistance.class), "example set", noAttributes);
		assertError(117, Host.create(PaDELApplicabilityDomainDistance.class), "example set", noExamples);
		assertError(106, Host.create(PaDELStatistics.class), "example set", noAttributes);
		assertError(117, Host.create(PaDELStatistics.class), "example set", noExamples);
	}

	private static void assertError(int code, Operator operator, String port, ExampleSet set) throws Exception {
		Host.feed(operator, port, set);
		// fail throws an AssertionError, not a UserError, so it escapes the catch. Any other
		// exception also propagates and fails the test.
		try {
			operator.execute();
			fail("no UserError " + code);
		} catch (UserError e) {
			// The error's own message becomes the assertion message, which shows what went wrong
			// when the code differs.
			assertEquals(e.getMessage(), code, e.getCode());
		}
	}
}

/*
 * Checks which models the ensemble optimization and thinning operators keep. Two process runs must
 * leave a single naive Bayes model, and thinning is also driven directly with two identical models
 * to check the tie rule.
 */
package padel.operator.postprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.IOObjectCollection;
import com.rapidminer.operator.learner.PredictionModel;
import com.rapidminer.operator.learner.bayes.NaiveBayes;
import com.rapidminer.operator.learner.bayes.SimpleDistributionModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import padel.Host;

public class EnsembleTest {

	@Test
	public void optimizationDropsTheModelWithoutWeight() throws Exception {
		// The voting model predicts one class for every example, so its weight is 0.
		List<?> kept = ((IOObjectCollection<?>) Host.run("ensemble.xml").getElementAt(0)).getObjects();
		// Only the naive Bayes model, a SimpleDistributionModel, may remain.
		assertEquals(1, kept.size());
		assertTrue(kept.get(0) instanceof SimpleDistributionModel);
	}

	@Test
	public void thinningKeepsTheModelRightMoreOftenOnDisputedExamples() throws Exception {
		List<?> kept = ((IOObjectCollection<?>) Host.run("thinning.xml").getElementAt(0)).getObjects();
		assertEquals(1, kept.size());
		assertTrue(kept.get(0) instanceof SimpleDistributionModel);
	}

	@Test
	public void thinningDropsTheFirstModelOnATie() throws Exception {
		PredictionModel first = (PredictionModel) Host.create(NaiveBayes.class).learn(Host.read("data.aml"));
		// The copy predicts exactly like the original, so the two models tie on every example.
		PredictionModel second = (PredictionModel) first.copy();
		PaDELOptimizeClassifierEnsembleThinning thinning = Host.create(PaDELOptimizeClassifierEnsembleThinning.class,
				"ensemble_size", "1");
		Host.feed(thinning, "models", new IOObjectCollection<PredictionModel>(Arrays.asList(first, second)));
		ExampleSet test = Host.read("test.aml");
		// The same set object is kept so its attribute count can be checked after execution.
		Host.feed(thinning, "testing set", test);
		thinning.execute();
		List<?> kept = ((IOObjectCollection<?>) Host.output(thinning, "models")).getObjects();
		assertEquals(1, kept.size());
		// assertSame checks identity, because the two models are indistinguishable by value.
		assertSame(second, kept.get(0));
		// The base prediction columns leave the testing set again.
		assertEquals(3, test.getAttributes().size());
	}
}

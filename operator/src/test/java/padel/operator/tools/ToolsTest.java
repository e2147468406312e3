/*
 * Checks the PaDEL tools that take a PaDELMetaModel apart and change it. The first test runs the
 * tools.xml process through Host and reads its six results by position. Those results are the
 * extracted domain collection, the learner's model, the normalization model, the threshold, the
 * attribute weights, and an example set scored by the changed model. The second test builds a meta
 * model by hand on data.aml, using a distance domain and a leverage domain from ad.xml. It then
 * runs PaDELSetApplicabilityDomain once with "add to existing" false and once with it true.
 */
package padel.operator.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rapidminer.example.AttributeWeights;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.IOContainer;
import com.rapidminer.operator.IOObjectCollection;
import com.rapidminer.operator.Model;
import com.rapidminer.operator.learner.bayes.NaiveBayes;
import com.rapidminer.operator.learner.bayes.SimpleDistributionModel;
import com.rapidminer.operator.postprocessing.Threshold;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import padel.Host;
import padel.operator.learner.meta.PaDELMetaModel;
import padel.operator.preprocessing.normalization.PaDELRowNormalizationModel;
import padel.operator.visualization.PaDELAbstractApplicabilityDomainModel;
import padel.operator.visualization.PaDELApplicabilityDomainDistanceModel;

public class ToolsTest {

	@Test
	public void toolsTakeApartAndChangeTheMetaModel() throws Exception {
		// The result ports of tools.xml fix the positions read below, indexes 0 to 5, so
		// reordering the process outputs breaks every cast.
		IOContainer results = Host.run("tools.xml");
		List<?> domains = ((IOObjectCollection<?>) results.getElementAt(0)).getObjects();
		assertEquals(1, domains.size());
		assertTrue(domains.get(0) instanceof PaDELApplicabilityDomainDistanceModel);
		assertTrue(results.getElementAt(1) instanceof SimpleDistributionModel);
		assertTrue(results.getElementAt(2) instanceof PaDELRowNormalizationModel);
		// Delta 0 demands exactly 0.5 for the threshold taken out of the model, while the scored
		// set below is judged against 0.9.
		assertEquals(0.5, ((Threshold) results.getElementAt(3)).getThreshold(), 0);
		AttributeWeights weights = (AttributeWeights) results.getElementAt(4);
		// The set's toString follows its iteration order, so this checks both the three names and
		// their order.
		assertEquals("[a1, a2, a3]", weights.getAttributeNames().toString());
		// The leverage domain was added to the distance one, and the new threshold 0.9 applies.
		ExampleSet applied = (ExampleSet) results.getElementAt(5);
		for (int i = 0; i < applied.size(); i++) {
			// Every example must fall inside both domains, so a single Out in either attribute
			// fails the test.
			assertEquals("In", Host.value(applied, i, "AD_Distance"));
			assertEquals("In", Host.value(applied, i, "AD_Leverage"));
			// The comparison is strict: a confidence of 0.95 expects "active", while exactly 0.9
			// expects "inactive".
			String expected = applied.getExample(i).getConfidence("active") > 0.9 ? "active" : "inactive";
			assertEquals(expected, Host.value(applied, i, "prediction"));
		}
	}

	@Test
	public void settingDomainsReplacesThemUnlessAdding() throws Exception {
		IOContainer domains = Host.run("ad.xml");
		PaDELAbstractApplicabilityDomainModel distance = (PaDELAbstractApplicabilityDomainModel) domains.getElementAt(1);
		PaDELAbstractApplicabilityDomainModel leverage = (PaDELAbstractApplicabilityDomainModel) domains.getElementAt(2);
		ExampleSet training = Host.read("data.aml");
		Model bayes = Host.create(NaiveBayes.class).learn(training);
		for (String add : new String[] { "false", "true" }) {
			// A fresh meta model is built on each pass, holding only the distance domain, so the
			// replacement made in the "false" pass cannot carry into the "true" pass.
			PaDELMetaModel model = new PaDELMetaModel(training, bayes, null, null,
					Arrays.asList(distance));
			PaDELSetApplicabilityDomain set = Host.create(PaDELSetApplicabilityDomain.class, "add to existing", add);
			Host.feed(set, "model", model);
			// The leverage domain arrives on port "ad 1" and is the domain that either replaces or
			// joins the existing one.
			Host.feed(set, "ad 1", leverage);
			set.execute();
			List<PaDELAbstractApplicabilityDomainModel> result = ((PaDELMetaModel) Host.output(set, "model")).getADModel();
			// List equality checks order too: "true" must give distance then leverage, and "false"
			// must give leverage alone.
			assertEquals(add.equals("true") ? Arrays.asList(distance, leverage) : Arrays.asList(leverage), result);
			// The operator hands on the very object it received, so the domain list was changed in
			// place rather than on a copy.
			assertSame(model, Host.output(set, "model"));
		}
	}
}

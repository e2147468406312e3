/*
 * Tests the learners and meta models by running example processes or building models directly,
 * then recomputing each expected prediction and confidence independently from the same data.
 */
package padel.operator.learner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rapidminer.Process;
import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.operator.Model;
import com.rapidminer.operator.Operator;
import com.rapidminer.operator.learner.PredictionModel;
import com.rapidminer.operator.learner.bayes.NaiveBayes;
import com.rapidminer.operator.learner.lazy.AttributeBasedVotingModel;
import com.rapidminer.operator.postprocessing.Threshold;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import padel.Host;
import padel.operator.learner.lazy.PaDELAttributeBasedVotingLearner;
import padel.operator.learner.meta.PaDELMetaModel;
import padel.operator.learner.meta.PaDELSequentialConsensusModel;
import padel.operator.visualization.PaDELAbstractApplicabilityDomainModel;

public class LearnerTest {

	@Test
	public void votingModelPredictsTheMajorityOfTheVotes() throws Exception {
		ExampleSet set = (ExampleSet) Host.run("voting.xml").getElementAt(0);
		// The check assumes three vote attributes: a majority means at least two "active" votes,
		// and the active confidence is their share. For example, two active votes give 2/3.
		for (int i = 0; i < set.size(); i++) {
			int active = 0;
			for (Attribute vote : set.getAttributes()) {
				if (set.getExample(i).getValueAsString(vote).equals("active"))
					active++;
			}
			assertEquals(active >= 2 ? "active" : "inactive", Host.value(set, i, "prediction"));
			assertEquals(active / 3.0, set.getExample(i).getConfidence("active"), 1e-9);
		}
	}

	@Test
	public void metaModelRunsPreprocessingInnerModelThresholdAndDomain() throws Exception {
		// The Process object is kept so the "Meta" operator's parameters can be read after the
		// run.
		Process process = new Process(new File("example/process.xml"));
		ExampleSet set = (ExampleSet) process.run().getElementAt(0);
		for (int i = 0; i < set.size(); i++) {
			Example example = set.getExample(i);
			double length = 0;
			for (Attribute attribute : set.getAttributes())
				length += example.getValue(attribute) * example.getValue(attribute);
			// Each example's squared regular values must sum to 1, so every row has unit length
			// after preprocessing.
			assertEquals(1.0, length, 1e-9);
			// With the 0.3 threshold, only an active confidence strictly above 0.3 gives "active".
			assertEquals(example.getConfidence("active") > 0.3 ? "active" : "inactive", Host.value(set, i, "prediction"));
			assertEquals("In", Host.value(set, i, "AD_Distance"));
		}
		Operator meta = process.getOperator("Meta");
		assertEquals("a1|a2|a3", meta.getValue("attributes").getValue());
		assertEquals(0.3, meta.getValue("threshold").getValue());
	}

	@Test
	public void thresholdGivesTheSecondClassOnlyAboveIt() throws Exception {
		boolean tieSeen = false;
		// The comparison is strict, so a tie at 0.5 must give "inactive" under threshold 0.5 and
		// "active" under 0.4.
		for (double threshold : new double[] { 0.5, 0.4 }) {
			ExampleSet votes = Host.read("votes.aml");
			// With two votes a split gives both classes a confidence of 0.5.
			votes.getAttributes().remove(votes.getAttributes().get("vote3"));
			// An empty list means no applicability domain model is applied.
			PaDELMetaModel model = new PaDELMetaModel(votes, new AttributeBasedVotingModel(votes, 0),
					null, new Threshold(threshold, "inactive", "active"),
					new ArrayList<PaDELAbstractApplicabilityDomainModel>());
			ExampleSet result = model.apply(votes);
			for (int i = 0; i < result.size(); i++) {
				double confidence = result.getExample(i).getConfidence("active");
				tieSeen |= confidence == 0.5;
				assertEquals(confidence > threshold ? "active" : "inactive", Host.value(result, i, "prediction"));
			}
		}
		// Without a 0.5 confidence somewhere in the data, the strictness at the threshold would go
		// untested.
		assertTrue(tieSeen);
	}

	@Test
	public void consensusFollowsTheClassModelsThenTheGeneralModel() throws Exception {
		ExampleSet result = (ExampleSet) Host.run("consensus.xml").getElementAt(0);
		// The expectations treat the voting model as the only first-class model, and naive Bayes
		// as both the second-class model and the general model.
		Model voting = Host.create(PaDELAttributeBasedVotingLearner.class).learn(Host.read("votes.aml"));
		Model bayes = Host.create(NaiveBayes.class).learn(Host.read("votes.aml"));
		ExampleSet byVoting = voting.apply(Host.read("votes.aml"));
		ExampleSet byBayes = bayes.apply(Host.read("votes.aml"));
		for (int i = 0; i < result.size(); i++) {
			boolean first = Host.value(byVoting, i, "prediction").equals("inactive");
			boolean second = Host.value(byBayes, i, "prediction").equals("active");
			// If Bayes predicts "active", both the second-class list and the fallback give
			// "active", so the Bayes prediction covers both cases.
			assertEquals(first ? "inactive" : Host.value(byBayes, i, "prediction"), Host.value(result, i, "prediction"));
			// Example: voting says "inactive" gives 0.0; otherwise Bayes saying "active" gives
			// 1.0; otherwise Bayes's own active confidence is expected.
			double confidence = first ? 0.0 : second ? 1.0 : byBayes.getExample(i).getConfidence("active");
			assertEquals(confidence, result.getExample(i).getConfidence("active"), 1e-9);
		}
	}

	@Test
	public void consensusWithEmptyListsAndNoGeneralModelLeavesPredictionsMissing() throws Exception {
		ExampleSet votes = Host.read("votes.aml");
		PredictionModel bayes = (PredictionModel) Host.create(NaiveBayes.class).learn(votes);
		List<PredictionModel> none = new ArrayList<PredictionModel>();
		// With empty lists and no general model, no path decides, so every prediction must be
		// missing.
		ExampleSet result = new PaDELSequentialConsensusModel(votes, "inactive", "active", none, none, null)
				.apply(Host.read("votes.aml"));
		ExampleSet byBayes = bayes.apply(Host.read("votes.aml"));
		// With Bayes as the sole class-1 model, only examples Bayes calls "active" are decided;
		// the rest stay "?".
		ExampleSet secondOnly = new PaDELSequentialConsensusModel(votes, "inactive", "active", none,
				Arrays.asList(bayes), null).apply(Host.read("votes.aml"));
		for (int i = 0; i < votes.size(); i++) {
			assertEquals("?", Host.value(result, i, "prediction"));
			String bayesPrediction = Host.value(byBayes, i, "prediction");
			assertEquals(bayesPrediction.equals("active") ? "active" : "?", Host.value(secondOnly, i, "prediction"));
		}
	}
}

/*
 * Trains a decision tree and a logistic regression on a generated two-class file, then checks the
 * result file and the evaluation statistics. It then rebuilds each model from its model text
 * through a second Loader and expects the same output. It also checks that classifying without a
 * model returns null and writes no file, and that numeric class values act as labels.
 */
package com.jalrerix.ml.classifiers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.classifiers.Evaluation.ClassifierStats;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassifierTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/*
	 * 40 rows alternating "low" (x below 20) and "high" (x from 30), x even in
	 * the first half, the test slice, and odd in the second; row 2 is
	 * mislabelled "high"
	 */
	private String data() throws Exception {
		return data("low", "high");
	}

	private String data(String low, String high) throws Exception {
		StringBuilder sb = new StringBuilder("x,label\n");
		for (int i = 0; i < 40; i++) {
			// For example, i=3 gives 3-1+30 = 32 (high), i=20 gives 1 (low), and i=21 gives 2-1+30
			// = 31 (high).
			int x = (i < 20 ? i : i - 19) - i % 2 + 30 * (i % 2);
			// Row i=2 has x 2 but is labelled high, which is the one error the checks allow for.
			sb.append(x).append(",").append(x < 20 && i != 2 ? low : high).append("\n");
		}
		File file = tmp.newFile(low + ".csv");
		Files.write(file.toPath(), sb.toString().getBytes());
		return file.getPath();
	}

	/* Output equals the label but for the one mislabelled row */
	private void checkResult(String resultFile) throws Exception {
		checkResult(resultFile, "low", "high");
	}

	private void checkResult(String resultFile, String low, String high) throws Exception {
		List<String> lines = Files.readAllLines(new File(resultFile).toPath());
		assertEquals("x,label,Output", lines.get(0));
		// The file holds the header plus the 20 test rows, half of 40.
		assertEquals(21, lines.size());
		for (int i = 1; i < lines.size(); i++) {
			String[] row = lines.get(i).split(",");
			// Test x values are 0 to 18 for low and 30 to 48 for high, so 25 separates them; row 2
			// (x 2) is expected to come out low against its high label.
			assertEquals(Integer.parseInt(row[0]) < 25 ? low : high, row[2]);
		}
	}

	/**
	 * Of the 20 test rows, 9 are truly low and 11 high, and only row 2 is mispredicted. Accuracy
	 * is 19/20 = 0.95, low precision 9/10 = 0.9, high recall 10/11, and weighted recall (9 +
	 * 10)/20 = 0.95. Row 1 of the matrix, the actual high class, reads 1 predicted low and 10
	 * predicted high.
	 */
	private void checkStats(ClassifierStats stats) {
		assertEquals(0.95, stats.getAccuracy(), 1e-9);
		assertArrayEquals(new double[] { 9, 0 }, stats.getConfusionMatrix()[0], 0);
		assertArrayEquals(new double[] { 1, 10 }, stats.getConfusionMatrix()[1], 0);
		assertEquals(Arrays.asList("low", "high"), Arrays.asList(stats.getParsedConfusionMatrix().keySet().toArray()));
		assertEquals(Arrays.asList(1.0, 10.0), stats.getParsedConfusionMatrix().get("high"));
		assertEquals(0.9, stats.getStats().get("low").get("precision"), 1e-9);
		assertEquals(10 / 11.0, stats.getStats().get("high").get("recall"), 1e-9);
		assertEquals(0.95, stats.getWeighted_recall(), 1e-9);
	}

	@Test
	public void decisionTreeTrainsAndAppliesFromModelText() throws Exception {
		String data = data();
		String out = tmp.getRoot() + "/tree_out.csv";
		// The first loader trains with a 50% split and class column 1, and writes its predictions
		// to out.
		Loader init = new Loader(false, data, out, 50, 1);
		DecisionTree tree = new DecisionTree(init);
		tree.execute();
		checkStats(tree.getstats(init));
		checkResult(out);

		String applied = tmp.getRoot() + "/tree_apply.csv";
		// The second loader gets the trained model's text, and both its output and its statistics
		// must match the trained run.
		Loader loader = new Loader(true, data, applied, 50, 1);
		loader.setModel(init.getModelAsText());
		DecisionTree fromText = new DecisionTree(loader);
		fromText.execute();
		checkResult(applied);
		checkStats(fromText.getstats(loader));
	}

	@Test
	public void logisticRegressionTrainsAndAppliesFromModelText() throws Exception {
		String data = data();
		String out = tmp.getRoot() + "/logistic_out.csv";
		Loader init = new Loader(false, data, out, 50, 1);
		LogisticRegression logistic = new LogisticRegression(init);
		logistic.execute();
		checkStats(logistic.getstats(init));
		checkResult(out);

		String applied = tmp.getRoot() + "/logistic_apply.csv";
		Loader loader = new Loader(true, data, applied, 50, 1);
		loader.setModel(init.getModelAsText());
		new LogisticRegression(loader).execute();
		checkResult(applied);
	}

	@Test
	public void classifyingWithoutAModelWritesNoResult() throws Exception {
		// With a null loader the tree has no model, so classify must return null and must not
		// create the file.
		DecisionTree tree = new DecisionTree(null);
		String out = tmp.getRoot() + "/none.csv";
		String result = tree.classify(tree.getInstances("x,label\n1,low\n", 1), 1, out, "x,label");
		assertNull(result);
		assertFalse(new File(out).exists());
	}

	/* numbers in the class column are labels, not values to regress */
	@Test
	public void decisionTreeTakesNumbersInTheClassColumnAsLabels() throws Exception {
		String out = tmp.getRoot() + "/numeric_out.csv";
		// This call labels the classes 0 and 1, and the data file is named after the low label, so
		// here it is 0.csv.
		Loader init = new Loader(false, data("0", "1"), out, 50, 1);
		DecisionTree tree = new DecisionTree(init);
		tree.execute();
		checkResult(out, "0", "1");
		assertEquals(0.95, tree.getstats(init).getAccuracy(), 1e-9);
	}
}

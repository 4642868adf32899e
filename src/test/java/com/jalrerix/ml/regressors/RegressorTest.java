/*
 * Trains a linear regression and a multilayer perceptron on generated near-linear data and checks
 * each prediction in the result file against 2x + 1. It also checks error and F statistics, then
 * applies the model text through a second loader. Regressing without a model must return null and
 * write no file.
 */
package com.jalrerix.ml.regressors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.regressors.Evaluation.RegressorStats;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegressorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/* 40 rows of y = 2x + 1 with a small noise */
	private String data() throws Exception {
		StringBuilder sb = new StringBuilder("x,y\n");
		for (int i = 0; i < 40; i++) {
			// 7 and 40 share no factor, so x takes every value from 0 to 39 once; for example, i=6
			// gives 42 mod 40 = 2.
			int x = (i * 7) % 40;
			// The noise term runs from -0.2 to 0.2; for example, i=1 gives (3 - 2) * 0.1 = 0.1.
			sb.append(x).append(",").append(2 * x + 1 + ((i * 3) % 5 - 2) * 0.1).append("\n");
		}
		File file = tmp.newFile("data.csv");
		Files.write(file.toPath(), sb.toString().getBytes());
		return file.getPath();
	}

	/* every prediction lies within the tolerance of 2x + 1 */
	private void checkResult(String resultFile, int rows, double tolerance) throws Exception {
		List<String> lines = Files.readAllLines(new File(resultFile).toPath());
		assertEquals("x,y,Output", lines.get(0));
		// rows counts only data lines, and the header adds one more.
		assertEquals(rows + 1, lines.size());
		for (int i = 1; i < lines.size(); i++) {
			String[] row = lines.get(i).split(",");
			assertEquals(2 * Double.parseDouble(row[0]) + 1, Double.parseDouble(row[2]), tolerance);
		}
	}

	@Test
	public void linearRegressionTrainsAndAppliesFromModelText() throws Exception {
		String data = data();
		String out = tmp.getRoot() + "/lr_out.csv";
		Loader init = new Loader(false, data, out, 50, 1);
		Linear_Regression lr = new Linear_Regression(init);
		lr.execute();
		// Half of 40 rows are tested, and a tolerance of 0.3 leaves room for the 0.2 noise plus
		// fitting error.
		checkResult(out, 20, 0.3);
		RegressorStats stats = lr.getstats(init);
		assertTrue(stats.getRootmeansquarederror() < 0.2);
		// For any set of residuals the mean absolute error cannot exceed the root mean squared
		// error.
		assertTrue(stats.getMeanabsoluteerror() <= stats.getRootmeansquarederror());
		assertTrue(stats.getF_stat() > 10000);
		// The statistic must be large yet finite for this nearly exact fit.
		assertFalse(stats.getF_stat().isInfinite());

		String applied = tmp.getRoot() + "/lr_apply.csv";
		Loader loader = new Loader(true, data, applied, 50, 1);
		loader.setModel(init.getModelAsText());
		new Linear_Regression(loader).execute();
		checkResult(applied, 20, 0.3);
	}

	@Test
	public void multilayerPerceptronTrainsAndAppliesFromModelText() throws Exception {
		String data = data();
		String out = tmp.getRoot() + "/mlp_out.csv";
		// With 80 the result holds 8 rows, so the number is the share kept for training: 20% of 40
		// rows are tested.
		Loader init = new Loader(false, data, out, 80, 1);
		Multilayer_perceptron mlp = new Multilayer_perceptron(init);
		mlp.execute();
		checkResult(out, 8, 4);
		RegressorStats stats = mlp.getstats(init);
		assertTrue(stats.getRootmeansquarederror() < 2);
		assertTrue(stats.getF_stat() > 1000);

		String applied = tmp.getRoot() + "/mlp_apply.csv";
		// The applied run uses 50, so it predicts 20 rows, while the trained run tested only 8.
		Loader loader = new Loader(true, data, applied, 50, 1);
		loader.setModel(init.getModelAsText());
		new Multilayer_perceptron(loader).execute();
		checkResult(applied, 20, 4);
	}

	@Test
	public void regressingWithoutAModelWritesNoResult() throws Exception {
		Linear_Regression lr = new Linear_Regression(null);
		String out = tmp.getRoot() + "/none.csv";
		// With a null loader and null model text, Regressor returns null and creates no file.
		assertNull(lr.Regressor(null, "x,y\n1,3\n", 1, out, "x,y"));
		assertFalse(new File(out).exists());
	}
}

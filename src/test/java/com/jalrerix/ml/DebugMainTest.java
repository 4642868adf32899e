/*
 * Runs the whole Debug_Main driver on the shipped dataset and checks that nothing containing
 * "Exception" reached standard error. It also checks that each of five result CSVs has a header
 * ending in ",Output", at least one data row, and the same column count on every line.
 */
package com.jalrerix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class DebugMainTest {

	@Test
	public void driverRunsAllFivePartsOnTheShippedData() throws Exception {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream saved = System.err;
		// Standard error is captured and then restored in finally, so even a failing main leaves
		// System.err as it was.
		System.setErr(new PrintStream(err, true));
		try {
			Debug_Main.main(new String[0]);
		} finally {
			System.setErr(saved);
		}
		assertFalse(err.toString(), err.toString().contains("Exception"));
		for (String name : new String[] { "applyData_out", "cars_dT_out", "linearregression_out", "linearregression_output", "bank-datakmeansout" }) {
			List<String> lines = Files.readAllLines(new File("src/dataset/" + name + ".csv").toPath());
			assertTrue(lines.get(0).endsWith(",Output"));
			assertTrue(lines.size() > 1);
			for (String line : lines)
				assertEquals(lines.get(0).split(",").length, line.split(",").length);
		}
		// the linear regression's results, not the perceptron's, which predicts x
		for (String line : Files.readAllLines(new File("src/dataset/linearregression_out.csv").toPath()).subList(1, 21)) {
			String[] row = line.split(",");
			// Data rows 1 to 20 must have column 2 within 5 of column 1.
			assertEquals(Double.parseDouble(row[1]), Double.parseDouble(row[2]), 5);
		}
	}
}

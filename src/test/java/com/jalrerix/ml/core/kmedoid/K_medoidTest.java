/*
 * Checks k-medoid clustering on points.csv through its printed labels and centroids. One test runs
 * Main and checks that each printed medoid is a row of the file labelled with its own cluster. The
 * other gives starting centroids and expects fixed labels.
 */
package com.jalrerix.ml.core.kmedoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

public class K_medoidTest {

	/* the lines from the last "Label:" that the run prints on */
	private static String[] lastResults(Runnable run) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			run.run();
		} finally {
			System.setOut(saved);
		}
		String printed = out.toString();
		// Index 0 is the "Label:" line itself, so the 24 labels sit at 1 to 24, "Centroids:" at
		// 25, and the medoids at 26 and 27.
		return printed.substring(printed.lastIndexOf("Label:")).split("\\R");
	}

	/* points.csv holds 12 rows of one group, then 12 of the other */
	@Test
	public void kMedoidPicksOneRowOfEachGroupAsMedoid() throws Exception {
		String[] results = lastResults(() -> Main.main(new String[0]));
		assertEquals("Centroids:", results[25]);
		assertNotEquals(results[1], results[13]);
		for (int i = 1; i <= 24; i++)
			assertEquals(results[i <= 12 ? 1 : 13], results[i]);

		List<String> rows = Files.readAllLines(Paths.get("src/dataset/points.csv"));
		// medoid c is a row of points.csv labelled c
		for (int c = 0; c < 2; c++) {
			// Trimming the printed medoid and turning spaces into commas must rebuild a line of
			// the file; indexOf gives its row, whose label sits at 1 + row.
			int row = rows.indexOf(results[26 + c].trim().replace(" ", ","));
			assertTrue(row >= 0);
			assertEquals(String.valueOf(c), results[1 + row]);
		}
	}

	@Test
	public void kMedoidClustersFromGivenCentroids() {
		CsvParser csvp = new CsvParser();
		K_medoid kmed = new K_medoid(csvp.getdata(), csvp.getAttCount());
		String[] results = lastResults(() -> {
			kmed.clustering(2, 10, new double[][] { { 1, 2, 1 }, { 8, 9, 7 } });
			kmed.printResults();
		});
		for (int i = 1; i <= 24; i++)
			assertEquals(i <= 12 ? "0" : "1", results[i]);
	}
}

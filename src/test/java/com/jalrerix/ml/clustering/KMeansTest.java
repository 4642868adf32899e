/*
 * Clusters a generated two-group customer file with KMeans. It checks that the result file
 * separates the groups and that the silhouette score lies strictly between 0.8 and 1. A KMeans
 * built from the model text must reproduce both the clustering and the score. A ragged training
 * row must be rejected.
 */
package com.jalrerix.ml.clustering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jalrerix.ml.Helper.Loader;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KMeansTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/* 40 customers alternating a young group without a car and an older one with one */
	private String data() throws Exception {
		StringBuilder sb = new StringBuilder("age,income,car\n");
		for (int i = 0; i < 40; i++) {
			if (i % 2 == 0)
				sb.append(20 + i % 7).append(",").append(15000 + 100 * i).append(",NO\n");
			else
				sb.append(60 + i % 5).append(",").append(80000 + 100 * i).append(",YES\n");
		}
		File file = tmp.newFile("data.csv");
		Files.write(file.toPath(), sb.toString().getBytes());
		return file.getPath();
	}

	/* the two groups fall in two different clusters */
	private void checkResult(String resultFile) throws Exception {
		List<String> lines = Files.readAllLines(new File(resultFile).toPath());
		assertEquals("age,income,car,Output", lines.get(0));
		// The file holds the header plus the 20 test rows, half of the 40.
		assertEquals(21, lines.size());
		// Cluster numbers are arbitrary, so the check takes the first row's cluster as the young
		// one; odd lines (even data index) must match it and even lines must differ.
		String young = lines.get(1).split(",")[3];
		assertNotEquals(young, lines.get(2).split(",")[3]);
		for (int i = 1; i < lines.size(); i++)
			assertEquals(i % 2 == 1, lines.get(i).split(",")[3].equals(young));
	}

	@Test
	public void kMeansClustersAndAppliesFromModelText() throws Exception {
		String data = data();
		String out = tmp.getRoot() + "/kmeans_out.csv";
		Loader init = new Loader(false, data, out, 50, -1);
		KMeans kmeans = new KMeans(init);
		kmeans.execute();
		checkResult(out);
		double silhouette = kmeans.getstats(init).getSilhouette_Score();
		assertTrue(silhouette > 0.8 && silhouette < 1);

		String applied = tmp.getRoot() + "/kmeans_apply.csv";
		Loader loader = new Loader(true, data, applied, 50, -1);
		loader.setModel(init.getModelAsText());
		KMeans fromText = new KMeans(loader);
		fromText.execute();
		checkResult(applied);
		// Applying the stored model to the same data must reproduce the score to within 1e-12.
		assertEquals(silhouette, fromText.getstats(loader).getSilhouette_Score(), 1e-12);
	}

	/* the last row, in the training part, has one value too many */
	@Test(expected = IllegalArgumentException.class)
	public void kMeansFailsOnTrainingDataItCannotRead() throws Exception {
		File file = tmp.newFile("bad.csv");
		// The last row has three values under a two-column header, and with a 50% split of four
		// rows it falls in the training half.
		Files.write(file.toPath(), "a,b\n1,2\n3,4\n5,6\n7,8,9\n".getBytes());
		new KMeans(new Loader(false, file.getPath(), tmp.getRoot() + "/bad_out.csv", 50, -1)).execute();
	}
}

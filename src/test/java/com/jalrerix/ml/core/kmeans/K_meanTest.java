package com.jalrerix.ml.core.kmeans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;

import org.junit.Test;

public class K_meanTest {

	/* points.csv holds 12 rows of one group, then 12 of the other */
	@Test
	public void kMeanPutsTheTwoGroupsOfPointsApart() {
		CsvParser csvp = new CsvParser();
		ArrayList<Instance> Instances = csvp.getdata();
		K_mean kmean = new K_mean(Instances, csvp.getAttCount());
		kmean.clustering(2, 10, null);
		int[] label = kmean.getCluster();
		assertNotEquals(label[0], label[12]);
		for (int i = 0; i < 24; i++)
			assertEquals(label[i < 12 ? 0 : 12], label[i]);

		// given centroids, one near each group
		kmean.clustering(2, 10, new double[][] { { 1, 2, 1 }, { 8, 9, 7 } });
		int[] expected = new int[24];
		for (int i = 12; i < 24; i++)
			expected[i] = 1;
		assertArrayEquals(expected, kmean.getCluster());

		// the same points with the last value the same in every row
		ArrayList<Instance> flat = new ArrayList<Instance>();
		for (Instance instance : Instances)
			flat.add(new Instance(new String[] { "" + instance.get(0), "" + instance.get(1), "1" }));
		kmean = new K_mean(flat, csvp.getAttCount());
		kmean.clustering(2, 10, new double[][] { { 1, 2, 1 }, { 8, 9, 1 } });
		assertArrayEquals(expected, kmean.getCluster());
	}
}

/*
 * Loads the rows and the attribute count through CsvParser, then runs K_mean clustering with 2, 10
 * and null and prints the results.
 */
package com.jalrerix.ml.core.kmeans;

import java.util.ArrayList;

public class Main {
	public static void main(String[] args) {
		CsvParser csvp = new CsvParser();
		ArrayList<Instance> Instances = csvp.getdata();
		int _ndims = csvp.getAttCount();
		K_mean kmean = new K_mean(Instances, _ndims);
		kmean.clustering(2, 10, null);
		kmean.printResults();
		kmean.getCluster();
	}
}

/*
 * Reads rows through CsvParser, runs K_medoid with 2 random starting medoids for at most 10
 * rounds, then prints the results.
 */
package com.jalrerix.ml.core.kmedoid;

import java.util.ArrayList;

public class Main {

	
	public static void main(String[] args) {
		CsvParser csvp = new CsvParser();
		ArrayList<Instance> Instances = csvp.getdata();
		int _ndims = csvp.getAttCount();
		K_medoid kmed = new K_medoid(Instances, _ndims);
		kmed.clustering(2, 10, null);
		kmed.printResults();
		
	}
}

/*
 * Reads Ert1.csv, split on commas, into rows of strings and passes them to FPGrowth.FPAlgo.
 */
package com.jalrerix.ml.core.fpgrowth;

import java.io.IOException;
import java.util.ArrayList;

public class Main {
public static void main(String[] args) throws IOException
{
	CsvParser csvp = new CsvParser();
	ArrayList<ArrayList<String>> ds = csvp.readFile("Ert1.csv", ",");
	FPGrowth fpg = new FPGrowth(3);
	fpg.FPAlgo(ds, null);
}

}

/*
 * Runs the FP-growth Main with standard output captured and compares every printed itemset and its
 * support with counts made by hand from Ert1.csv. It also checks the transaction parser on a small
 * file.
 */
package com.jalrerix.ml.core.fpgrowth;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FPGrowthTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fpGrowthPrintsTheItemsetsOfErt1WithSupportThreeOrMore() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Main.main(new String[0]);
		} finally {
			System.setOut(saved);
		}
		// "[b, a] : 4" read as "a b" -> 4
		HashMap<String, Integer> printed = new HashMap<String, Integer>();
		// The pattern \\R matches any line break, so the split works whatever line ending the
		// platform prints.
		for (String line : out.toString().split("\\R")) {
			String[] parts = line.split(" : ");
			String[] items = parts[0].replaceAll("[\\[\\]]", "").split(", ");
			Arrays.sort(items);
			printed.put(String.join(" ", items), Integer.parseInt(parts[1]));
		}
		// counted by hand from Ert1.csv
		HashMap<String, Integer> expected = new HashMap<String, Integer>();
		String[] counts = { "bread", "7", "butter", "6", "eggs", "6", "milk", "8", "bread butter", "4",
				"bread eggs", "4", "bread milk", "5", "butter eggs", "3", "butter milk", "5", "eggs milk", "5",
				"bread butter milk", "3", "bread eggs milk", "3", "butter eggs milk", "3" };
		for (int i = 0; i < counts.length; i += 2)
			expected.put(counts[i], Integer.parseInt(counts[i + 1]));
		// Map equality fails if any itemset is missing, extra, or printed with a different
		// support; the 13 expected sets are the 4 single items, 6 pairs and 3 triples.
		assertEquals(expected, printed);
	}

	@Test
	public void csvParserTrimsItemsAndDropsEmptyOnes() throws Exception {
		File file = tmp.newFile("t.csv");
		// The file covers surrounding spaces, an empty field between two commas, and a line with a
		// single item.
		Files.write(file.toPath(), " bread , milk,,eggs \njam\n".getBytes());
		assertEquals(Arrays.asList(Arrays.asList("bread", "milk", "eggs"), Arrays.asList("jam")),
				new CsvParser().readFile(file.getPath(), ","));
	}
}

/*
 * Exercises Loader and Utility against small files in a JUnit temporary folder. It covers how
 * Loader splits a CSV into test and train text, and how it reorders train files under config/ml
 * found through the es.path.home property. It also checks that model text rebuilds a Loader and
 * covers the plain file helpers.
 */
package com.jalrerix.ml.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Loader output is compared with rows joined by the platform line separator.
	 */
	private final String nl = System.lineSeparator();

	/**
	 * Parent folders are created so that nested paths such as config/ml/... can be written.
	 */
	private String write(String name, String text) throws IOException {
		File file = new File(tmp.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
		return file.getPath();
	}

	/**
	 * Sorts a copy, so line contents can be compared while ignoring their order.
	 */
	private static List<String> sorted(List<String> lines) {
		List<String> copy = new ArrayList<String>(lines);
		Collections.sort(copy);
		return copy;
	}

	@Test
	public void loaderPutsTestRowsFirstWithTheClassColumnBlanked() throws IOException {
		String csv = write("d.csv", "a,b\n1,x\n2,y\n3,x\n4,y\n");
		// With 50 and 1, the assertions expect the first half of the rows, 1 and 2, as test rows
		// with the second column replaced by ?, and rows 3 and 4 as train data.
		Loader loader = new Loader(false, csv, "out.csv", 50, 1);
		assertEquals("a,b", loader.getHeader());
		assertEquals("a,b" + nl + "1,?" + nl + "2,?" + nl, loader.getTestData());
		assertEquals("a,b" + nl + "1,x" + nl + "2,y" + nl, loader.getTestBase());
		assertEquals("a,b" + nl + "3,x" + nl + "4,y" + nl, loader.getTrainData());
		// A class index of -1 leaves the test rows unmasked, so they equal the test base.
		assertEquals(loader.getTestBase(), new Loader(false, csv, "out.csv", 50, -1).getTestData());
	}

	@Test
	public void loaderWithAlgorithmShufflesItsTrainFileInPlace() throws IOException {
		StringBuilder rows = new StringBuilder("name\n");
		for (int i = 0; i < 20; i++)
			rows.append("r").append(i).append("\n");
		String csv = write("d.csv", "a,b\n1,x\n2,y\n");
		File fit = new File(write("config/ml/algo_fit_trainData.csv", rows.toString()));
		File apply = new File(write("config/ml/algo_apply_trainData.csv", rows.toString()));
		List<String> original = Files.readAllLines(fit.toPath());
		// This property stays set for the rest of the JVM, since nothing clears it.
		System.setProperty("es.path.home", tmp.getRoot().getPath());

		Loader loader = new Loader("algo", false, csv, "out.csv", 50, 1);
		assertEquals(csv, loader.getDatafilepath());
		List<String> shuffled = Files.readAllLines(fit.toPath());
		// With 20 rows, the shuffle is expected to change the order while keeping the same lines.
		assertNotEquals(original, shuffled);
		assertEquals(sorted(original), sorted(shuffled));
		// With false, only the fit file is reordered, and the apply file keeps its order.
		assertEquals(original, Files.readAllLines(apply.toPath()));

		// With true, the shuffle moves to the apply file.
		new Loader("algo", true, csv, "out.csv", 50, 1);
		assertEquals(sorted(original), sorted(Files.readAllLines(apply.toPath())));
		assertNotEquals(original, Files.readAllLines(apply.toPath()));
	}

	@Test
	public void modelTextRebuildsTheLoader() throws Exception {
		Loader loader = new Loader(false, write("d.csv", "a,b\n1,x\n2,y\n"), "out.csv", 50, 1);
		loader.setModel("model");
		Loader rebuilt = loader.getModelSummary(loader.getModelAsText());
		assertEquals("model", rebuilt.getModel());
		assertEquals(loader.getTrainData(), rebuilt.getTrainData());
	}

	@Test
	public void utilityFileHelpers() throws IOException {
		String path = write("p.txt", "k1=v1\nk2=v2\n");
		// The separator follows every line, including the last one.
		assertEquals("k1=v1;k2=v2;", Utility.ReadFromfile(path, ";"));
		assertEquals("k1=v1\nk2=v2\n", Utility.readfile(path));
		// On a path that is not a file, readfile returns the argument itself.
		assertEquals("not a file", Utility.readfile("not a file"));
		assertEquals("k1=v1", Utility.getHeader(path));
		assertEquals("v2", Utility.extractProperties(path, "=").get("k2"));
		// A missing properties file yields null rather than an empty map.
		assertNull(Utility.extractProperties(path + ".missing", "="));

		File out = new File(tmp.getRoot(), "new/dir/r.csv");
		// writetestFile creates the missing folders and writes the header and a line separator
		// before the body.
		Utility.writetestFile("1,2\n", out.getPath(), "a,b");
		assertEquals("a,b" + nl + "1,2\n", new String(Files.readAllBytes(out.toPath())));
	}
}

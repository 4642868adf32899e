/*
 * The constructor loads every line of a fixed CSV path into Instance objects, so getdata and
 * getAttCount only return what was read then.
 */
package com.jalrerix.ml.core.kmeans;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/* Reads the numeric rows of src/dataset/points.csv (no header) */
public class CsvParser {
	private ArrayList<Instance> Instances = new ArrayList<Instance>();
	private int _ndims;

	CsvParser()
	{
		try (BufferedReader br = new BufferedReader(new FileReader("src/dataset/points.csv"))) {
			while ((Constant.line = br.readLine()) != null) {
				String[] values = Constant.line.split(",");
				// The column count comes from the last line read, so all rows are assumed to have
				// the same width; for an empty file it stays 0.
				_ndims = values.length;
				Instances.add(new Instance(values));
			}
		} catch (IOException e) {
			// A missing or unreadable file is only printed, and the parser keeps whatever rows it
			// read before the error.
			e.printStackTrace();
		}
	}

	public ArrayList<Instance> getdata()
	{
		return Instances;
	}

	public int getAttCount()
	{
		return _ndims;
	}
}

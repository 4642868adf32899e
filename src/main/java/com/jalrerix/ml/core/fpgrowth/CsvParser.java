/*
 * Reads a transaction file with one transaction per line and returns the transactions in file
 * order, one inner list of items for each line.
 */
package com.jalrerix.ml.core.fpgrowth;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class CsvParser {

	/* One transaction a line: its items, trimmed, empty ones dropped */
	public ArrayList<ArrayList<String>> readFile(String path, String separator) throws IOException
	{
		ArrayList<ArrayList<String>> transactions = new ArrayList<ArrayList<String>>();
		try (BufferedReader br = new BufferedReader(new FileReader(path))) {
			String line;
			while ((line = br.readLine()) != null) {
				ArrayList<String> items = new ArrayList<String>();
				// String.split treats the separator as a regular expression, so a character such
				// as | or . must be escaped; a blank line still adds an empty transaction.
				for (String item : line.split(separator))
					if (!item.trim().isEmpty())
						items.add(item.trim());
				transactions.add(items);
			}
		}
		return transactions;
	}
}

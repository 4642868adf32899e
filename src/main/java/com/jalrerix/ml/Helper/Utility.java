/*
 * Reads CSV files into strings, splits their rows into test and training text, writes result
 * files, and converts any Serializable object to gzip-compressed Base64 text and back. Loader's
 * constructors use the split reader, and its model text uses the serialize pair. Most methods
 * print and swallow exceptions and return partial text or null, while the serialize pair declares
 * its exceptions instead.
 */
package com.jalrerix.ml.Helper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Base64;

/**
 * Utility Class
 * 
 * This Class has almost all the utility functions used in this APP. Read,Write
 * data from and to the file. Read and extract properties.
 * 
 *
 */
public class Utility {

	public final static Base64 base64 = new Base64();

	/* check for both file and string and return as string. */
	public static String readfile(String csv) {

		// A path to an existing file is read with "\n" after every line, the last one included;
		// any other argument is returned unchanged as CSV text.
		if (new File(csv).isFile())
			return ReadFromfile(csv, "\n");
		else
			return csv;
	}

	/* Reads the whole file, appending the separator after each line */
	public static String ReadFromfile(String path, String seperator) {

		StringBuilder stringBuilder = new StringBuilder();
		try (BufferedReader br = new BufferedReader(new FileReader(path))) {
			String line;
			while ((line = br.readLine()) != null) {
				stringBuilder.append(line).append(seperator);
			}
		} catch (Exception e) {
			// On a read error the text gathered so far is returned, which may be empty.
			e.printStackTrace();
		}

		return stringBuilder.toString();

	}

	/*
	 * HashMap for extracting properties from the file, split by the given
	 * splitter. properties should be written one per line
	 */
	public static HashMap<String, String> extractProperties(String file, String splitter) {

		HashMap<String, String> properties = new HashMap<String, String>();
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {

			String line;
			while ((line = br.readLine()) != null) {
				// split takes a regular expression, so characters such as "." or "|" must be
				// escaped. A line without the splitter has no second element, and the resulting
				// exception returns null; duplicate keys keep their last value.
				String[] keyvaluepair = line.split(splitter);
				properties.put(keyvaluepair[0], keyvaluepair[1]);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return properties;
	}

	public static String getHeader(String path) {

		StringBuilder stringBuilder = new StringBuilder();

		try (BufferedReader br = new BufferedReader(new FileReader(path))) {

			// An empty file gives a null line, which StringBuilder appends as the text "null".
			String line = br.readLine();
			stringBuilder.append(line);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return stringBuilder.toString();

	}

	/* Write Predicted values into result file */
	public static void writetestFile(String output, String csv, String header) {
		File file = new File(csv);
		if (!(new File(file.getParent()).exists()))
			file.getParentFile().mkdirs();

		BufferedWriter br;

		try {
			br = new BufferedWriter(new FileWriter(csv));
			// The header, when given, is followed by a line break, while the output is written
			// with nothing added.
			if (header != null) {
				br.write(header);
				br.newLine();
			}
			br.write(output);

			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*
	 * Splits the file's rows into test data (first part) and train data (the
	 * given percentage at the end); in the test data the class column is set
	 * to "?"
	 */
	public static HashMap<String, String> ReadFromfile(String path, int trainDataPct, int classIdx) {
		HashMap<String, String> splitDataMap = new HashMap<String, String>();
		String lineSeparator = System.lineSeparator();
		try (BufferedReader br = new BufferedReader(new FileReader(path))) {
			ArrayList<String> dataSet = new ArrayList<String>();
			String header = br.readLine();
			String line;

			while ((line = br.readLine()) != null) {
				dataSet.add(line);
			}

			StringBuilder train_sb = new StringBuilder(header + lineSeparator);
			StringBuilder test_sb = new StringBuilder(header + lineSeparator);
			StringBuilder testSB_Base = new StringBuilder(header + lineSeparator);

			if (dataSet.size() > 0) {
				// Test rows come first: with 7 rows and trainDataPct 50, splitIdx=(int)(7*0.5)=3,
				// so rows 0-2 are test and rows 3-6 training; 100 gives no test rows and 0 gives
				// no training rows.
				int splitIdx = (int) (dataSet.size() * ((100 - trainDataPct) / 100.0));

				for (int i = 0; i < splitIdx; i++) {
					String data;
					if (classIdx >= 0) {
						data = prepareTestSet(dataSet.get(i), classIdx, "?");
					} else {
						data = dataSet.get(i);
					}
					test_sb.append(data).append(lineSeparator);
					testSB_Base.append(dataSet.get(i)).append(lineSeparator);
				}

				for (int i = splitIdx; i < dataSet.size(); i++) {
					train_sb.append(dataSet.get(i)).append(lineSeparator);
				}
			}
			splitDataMap.put("Train_Data", train_sb.toString());
			splitDataMap.put("Test_Data", test_sb.toString());
			splitDataMap.put("Test_Base", testSB_Base.toString());
			splitDataMap.put("Header", header);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return splitDataMap;
	}

	private static String prepareTestSet(String insRow, int ci, String output) {
		// split drops trailing empty fields, so an index at or past the field count throws, and
		// the caller then returns null. For example, "5.1,3.5,x" with ci 2 becomes "5.1,3.5,?".
		String[] splitter = insRow.split(",");
		splitter[ci] = output;

		StringBuilder sb = new StringBuilder();
		int strlength = splitter.length;
		int count = 1;

		for (String s : splitter) {
			sb.append(s);
			if (count != strlength) {
				sb.append(",");
			}
			count++;
		}

		return sb.toString();

	}

	/* Serialize object to a gzip-compressed Base64 string */
	public static String serializeObjectToString(Object object) throws IOException {
		try (ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
				GZIPOutputStream gzipOutputStream = new GZIPOutputStream(arrayOutputStream);
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(gzipOutputStream);) {
			objectOutputStream.writeObject(object);
			objectOutputStream.flush();
			// Both streams are closed before the bytes are taken, so that the gzip trailer is
			// written; without it the text cannot be decompressed.
			objectOutputStream.close();
			gzipOutputStream.close();

			return new String(base64.encode(arrayOutputStream.toByteArray()));
		}
	}

	/* Deserialize object from string */
	public static Object deserializeObjectFromString(String objectString) throws IOException, ClassNotFoundException {
		// Reverses serializeObjectToString by decoding the Base64, unzipping, and reading one
		// object; text that is not gzip data throws IOException.
		try (ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(base64.decode(objectString.getBytes()));
				GZIPInputStream gzipInputStream = new GZIPInputStream(arrayInputStream);
				ObjectInputStream objectInputStream = new ObjectInputStream(gzipInputStream);) {

			return objectInputStream.readObject();
		}
	}
}

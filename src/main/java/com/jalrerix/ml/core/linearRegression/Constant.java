/*
 * Holds a single mutable static string, shared through the class.
 */
package com.jalrerix.ml.core.linearRegression;

public class Constant {

	public static String line;

}

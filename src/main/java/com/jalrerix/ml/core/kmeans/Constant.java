/*
 * Declares one mutable static string field that any class can set.
 */
package com.jalrerix.ml.core.kmeans;

public class Constant {
public static String line;
}

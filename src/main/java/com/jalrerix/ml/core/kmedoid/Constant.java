/*
 * Declares one mutable static string field that any class can set.
 */
package com.jalrerix.ml.core.kmedoid;

public class Constant {
public static String line;
}

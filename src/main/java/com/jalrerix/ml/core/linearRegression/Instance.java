/*
 * A list of doubles parsed from an array of numeric strings, printed in bracketed, space-separated
 * form.
 */
package com.jalrerix.ml.core.linearRegression;

import java.util.ArrayList;

public class Instance extends ArrayList<Double> {

	Instance(String[] arr) {
		for (int k = 0; k < arr.length; k++) {
			add(Double.parseDouble(arr[k]));
		}
	}

	public Double get(int i) {

		return super.get(i);
	}

	public String toString() {
		String temp = "[";
		// For values 1 and 2.5 this builds "[ 1.0 2.5 ]".
		for (double var : this) {
			temp = temp + " " + var;
		}
		temp = temp + " ]";

		return temp;
	}

}

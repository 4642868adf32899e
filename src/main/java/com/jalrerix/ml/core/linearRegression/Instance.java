package com.jalrerix.ml.core.linearRegression;

import java.util.ArrayList;

public class Instance extends ArrayList<Double> {

	Instance(String[] arr) {
		for (int k = 0; k < arr.length; k++) {
			ob.add(Double.parseDouble(arr[k]));
		}
	}

	ArrayList<Double> ob = new ArrayList<Double>();

	public Double get(int i) {

		return ob.get(i);
	}

	public String toString() {
		String temp = "[";
		for (double var : ob) {
			temp = temp + " " + var;
		}
		temp = temp + " ]";

		return temp;
	}

}

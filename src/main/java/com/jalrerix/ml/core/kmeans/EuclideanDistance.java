package com.jalrerix.ml.core.kmeans;

/* Weighted Euclidean distance: sqrt of the sum of w_i (a_i - b_i)^2 */
public class EuclideanDistance {
	private double[] weights;

	EuclideanDistance(double[] weights)
	{
		this.weights = weights;
	}

	public double d(double[] a, double[] b)
	{
		double sum = 0;
		for (int i = 0; i < a.length; i++)
			sum += weights[i] * (a[i] - b[i]) * (a[i] - b[i]);
		return Math.sqrt(sum);
	}
}

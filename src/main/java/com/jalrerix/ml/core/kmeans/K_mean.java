/*
 * Clusters numeric rows with k-means. The constructor fixes the rows, their dimension and a
 * weighted Euclidean distance built from them. clustering then alternates two steps: it assigns
 * each row to its nearest centroid, then moves each centroid to the mean of its members. It stops
 * once every centroid moves less than 0.0001 or the round limit is reached. getCluster and
 * printResults read the labels and centroids from the last clustering call, so that call must come
 * first.
 */
package com.jalrerix.ml.core.kmeans;

import java.util.ArrayList;

public class K_mean {
	private ArrayList<Instance> Instances;
	private int _numClusters;
	private int[] _label;
	private double[][] _centroids;
	private int _nrows;
	private int _ndims;
	private EuclideanDistance ed;

	K_mean(ArrayList<Instance> Instances, int _ndims)
	{
		this.Instances = Instances;
		_nrows = Instances.size();
		this._ndims = _ndims;
		// The weights are computed once from all instances, so every later clustering call uses
		// the same distance.
		ed = new EuclideanDistance(new Weights(_ndims).getWeights(Instances));
	}

	public void clustering(int numClusters, int niter, double[][] centroids)
	{
		this._numClusters = numClusters;
		if (centroids != null)
			_centroids = centroids;
		else {
			//random selection of centroids
			_centroids = new double[_numClusters][];
			ArrayList<Integer> idx = new ArrayList<>();
			for (int i = 0; i < numClusters; i++) {
				int c;
				// Indices are drawn until an unused one comes up, so numClusters must not exceed
				// the row count or this loop never ends.
				do {
					c = (int) (Math.random() * _nrows);
				} while (idx.contains(c)); //dont rep centroids
				idx.add(c);
				_centroids[i] = ArrayListToArray(Instances.get(c));
			}
		}
		double[][] c1 = _centroids;
		int round = 0;
		do {
			// c1 holds the centroids from the previous update, so each round assigns rows against
			// the newest centroids.
			_centroids = c1;
			//assign instances to clusters
			_label = new int[_nrows];
			for (int i = 0; i < _nrows; i++)
				_label[i] = closest(ArrayListToArray(Instances.get(i)));
			//re-calculate centroids
			c1 = updateCentroids();
			round++;
		} while ((niter <= 0 || round < niter) && !converge(_centroids, c1, 0.0001));
		System.out.println("Clustering converges at round " + round);
	}

	private int closest(double[] v)
	{
		double mindist = ed.d(v, _centroids[0]);
		int label = 0;
		for (int i = 1; i < _numClusters; i++) {
			double t = ed.d(v, _centroids[i]);
			if (t < mindist) {
				mindist = t;
				label = i;
			}
		}
		return label;
	}

	//each centroid moves to the mean of its members
	private double[][] updateCentroids()
	{
		double[][] newc = new double[_numClusters][_ndims];
		int[] counts = new int[_numClusters];
		for (int i = 0; i < _nrows; i++) {
			counts[_label[i]]++;
			for (int j = 0; j < _ndims; j++)
				newc[_label[i]][j] += Instances.get(i).get(j);
		}
		for (int i = 0; i < _numClusters; i++)
			for (int j = 0; j < _ndims; j++)
				newc[i][j] = counts[i] > 0 ? newc[i][j] / counts[i] : _centroids[i][j];
		return newc;
	}

	private double[] ArrayListToArray(ArrayList<Double> v)
	{
		double[] v1 = new double[_ndims];
		for (int i = 0; i < _ndims; i++)
			v1[i] = v.get(i);
		return v1;
	}

	private boolean converge(double[][] c1, double[][] c2, double threshold)
	{
		for (int i = 0; i < _numClusters; i++)
			if (ed.d(c1[i], c2[i]) >= threshold)
				return false;
		return true;
	}

	public int[] getCluster()
	{
		return _label;
	}

	public void printResults()
	{
		System.out.println("Label:");
		for (int i = 0; i < _nrows; i++)
			System.out.println(_label[i]);
		System.out.println("Centroids:");
		for (int i = 0; i < _numClusters; i++) {
			for (int j = 0; j < _ndims; j++)
				System.out.print(_centroids[i][j] + " ");
			System.out.println();
		}
	}
}

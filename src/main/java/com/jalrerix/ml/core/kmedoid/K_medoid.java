/*
 * Groups numeric rows into k clusters by k-medoids, using Euclidean distance weighted by Weights.
 * clustering seeds the medoids from the given arrays or from distinct random rows, then repeats
 * two steps. closest assigns each row to its nearest medoid, and updateCentroids replaces each
 * medoid with the member whose summed distance to its cluster is smallest. The loop stops after
 * niter rounds, or once no medoid moves by 0.0001 or more.
 */
package com.jalrerix.ml.core.kmedoid;

import java.util.ArrayList;

public class K_medoid {
	private ArrayList<Instance> Instances;
	private int _numClusters;
	private int[] _label;
	private double[][] _centroids;
	private int _nrows;
	private int _ndims;
	private double costCluster;
	/**
	 * Running sum of the minimum distances that closest adds. It is not reset between rounds, so
	 * costCluster takes the cumulative total.
	 */
	private double tempcost; 
	K_medoid(ArrayList<Instance> Instances, int _ndims)
	{		
		this.Instances = Instances;
		_nrows=Instances.size();
		this._ndims=_ndims;
		costCluster=0;
		tempcost=0;
	}
	
	public void clustering(int numClusters, int niter, double[][] centroids)
	{	
		this._numClusters = numClusters;		
		if(centroids!=null)
			_centroids=centroids;
		else{
				//random selection of centroids
				this._centroids = new double[_numClusters][]; 
				// Holds the row indices already chosen, so the random draw retries until it hits a
				// new row. The loop only ends when numClusters is at most the row count.
				ArrayList<Integer> idx=new ArrayList<>();
				for (int i=0;i<numClusters;i++){
					int c;
					do{
						c=(int)(Math.random()*_nrows);
					}while(idx.contains(c)); //dont rep centroids 
					idx.add(c);
					_centroids[i]=new double[_ndims];
					ArrayList<Double> tempData=Instances.get(c);
					for (int j=0;j<_ndims;j++)
						_centroids[i][j]= tempData.get(j);
				    System.out.println("selected random centroids");
				    System.out.print(" "+tempData);
					System.out.println();
				}
		}
								
				double[][] c1 =_centroids;
				double threshold=0.0001;
				int round=0;				
				do{					
					// c1 holds the medoids from the previous update. On exit _centroids is the set
					// used for the last assignment, not the final c1.
					_centroids=c1;
					//assign instances to clusters
					_label=new int[_nrows];
					double[] _dataPoint= new double[_ndims];
					for ( int i=0;i<_nrows;i++){
						for (int j=0;j<_ndims;j++)
							_dataPoint[j]=Instances.get(i).get(j);
						_label[i]=closest(_dataPoint);
					}
										
					//re-calculate centroids
					costCluster=tempcost;
					c1=updateCentroids();
					round++;
					System.out.println("New Centroids:");
					printResults();
				}while ((niter<=0 || round<niter) && !converge(_centroids,c1,threshold));
					System.out.println("Clustering converges at round "+ round);				
	}
		
	/**
	 * Ties keep the lower cluster index because the comparison is strict. The winning distance is
	 * also added to tempcost.
	 */
	private int closest(double[] v)
	{
		Weights w = new Weights(_ndims);
		double[] wt= w.getWeights(Instances);
		EuclideanDistance ed=new EuclideanDistance(wt);
		double mindist=ed.d(v, _centroids[0]);
		int label=0;
		for (int i=1;i<_numClusters;i++)
		{
			double t=ed.d(v,_centroids[i]);
			if(mindist> t){
				mindist=t;
				label=i;
			}
		}
		tempcost=tempcost+mindist;
		return label;
	}
	
	public int numClusters()
	{
		return 2;
	}
	private double[][] updateCentroids(){
		double[][] newc = new double[_numClusters][];   //cluster centres
		int[] counts = new int[_numClusters]; //no. of instances in each cluster		
		int[][] clusterMembers = new int[_numClusters][];               // instances in each cluster
		for (int i=0;i<_numClusters;i++){
			counts[i]=0;
			newc[i]=new double[_ndims];
			for (int j=0;j<_ndims;j++)
				newc[i][j]=0;
		}
		
		for (int i=0;i<_nrows;i++){
			int cn=_label[i];
			counts[cn]++;
		}
		
		for(int i=0;i<_numClusters;i++)
			System.out.println("Cluster["+i+"]="+counts[i]);
	   //cluster members in each group
		for(int i=0;i<_numClusters;i++)
			clusterMembers[i]=new int[counts[i]];
		
		// Collects member indices in row order. The counts from the previous pass size each array
		// exactly.
		for (int i=0;i<_numClusters;i++){
			int k=0;
			for(int j=0;j<_nrows && k<counts[i];j++){
				if(_label[j]==i){
					clusterMembers[i][k]=j;
					k++;
				}				
			}				
		}
		for (int i=0;i<_numClusters;i++){
			System.out.println("Cluster["+i+"]:");
			for(int j=0;j<counts[i];j++){
				System.out.print(" "+clusterMembers[i][j]);
			}
			System.out.println();
		}
		
			// A cluster with no members leaves mc at 0, so row 0 becomes its medoid. For example,
			// if distances equal one-axis gaps, members at 1, 2 and 4 cost 4, 3 and 5, so the
			// member at 2 wins.
			for (int i=0;i<_numClusters;i++)
			{   
				double minCost=Double.MAX_VALUE;
				int mc=0;
				for(int j=0;j<counts[i];j++)
				{
					//calculate the cost (total distance) of each member as medoid
					//and choose the member with the minimum cost
					double t=findCentroidCost(ArrayListToArray(Instances.get(clusterMembers[i][j])), clusterMembers[i]);
					if(t<minCost){
						minCost=t;
						mc=clusterMembers[i][j];
					}
				}
				
				newc[i]=ArrayListToArray(Instances.get(mc));
				for (int j=0;j<_ndims;j++)
					System.out.println(newc[i][j]);
			}
		return newc;
		}
	private double[] ArrayListToArray(ArrayList<Double> v){
		double[] v1=new double[_ndims];
		for (int i=0;i<_ndims;i++)
			v1[i]=v.get(i);
		return v1;
	}
		
	/**
	 * Converged when the largest weighted distance between a medoid and its replacement is below
	 * threshold.
	 */
	private boolean converge(double[][]c1, double[][]c2, double threshold){
		double maxv=0;
		Weights w = new Weights(_ndims);
		double[] wt= w.getWeights(Instances);
		EuclideanDistance ed=new EuclideanDistance(wt);
		for (int i=0;i<_numClusters;i++){
			double d=ed.d(c1[i], c2[i]);
			if(maxv < d)
				maxv=d;
		}
		if(maxv<threshold)
			return true;
		return false;
	}
	
	/**
	 * Sums the weighted distances from v to each listed member row, so a lower total means a more
	 * central medoid.
	 */
	private double findCentroidCost(double[] v, int[] clusterPoints){
		double _cost=0;
		Weights w= new Weights(_ndims);
		double[] wt= w.getWeights(Instances);
		EuclideanDistance ed= new EuclideanDistance(wt);
		double[] _dataPoint= new double[_ndims];
		for(int i=0;i<clusterPoints.length;i++){
			for(int j=0;j<_ndims;j++)
				_dataPoint[j]=Instances.get(clusterPoints[i]).get(j);
			double t=ed.d(v,_dataPoint);
			_cost+=t;
		}
		System.out.println("cost:"+_cost);
		return _cost;
	}
	/**
	 * Call only after clustering, since _label is first set there.
	 */
	public void printResults()
	{
		
		System.out.println("Label:");
		for (int i=0;i<_nrows;i++)
			System.out.println(_label[i]);
		System.out.println("Centroids:");
		for (int i=0;i<_numClusters;i++){
			for(int j=0;j<_ndims;j++)
				System.out.print(_centroids[i][j]+" ");
			System.out.println();	
		}
	}
	
}

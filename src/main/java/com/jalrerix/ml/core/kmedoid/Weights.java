/*
 * Computes per-column weights for distances. For each of the first N columns it takes the mean and
 * the population standard deviation over all rows, then uses 1/σ², or 1 when σ is 0.
 */
package com.jalrerix.ml.core.kmedoid;

import java.util.ArrayList;

public class Weights {
	private double[] weight;
	private double[] mean;
	private double[] std_deviation;
	private int _ndims; 
	
	
	Weights(int N)
	{
		this.weight=new double[N];
		this.mean=new double[N];
		this.std_deviation=new double[N];
		_ndims=N;
	}
	public double[] getWeights(ArrayList<Instance> Instances)
	{
		double[] temp= new double[Instances.size()];
		double sum=0;	
		for (int i=0;i<_ndims;i++){
			sum=0;
			for (int j=0;j<Instances.size();j++){
				temp[j]=Instances.get(j).get(i);
				sum+=temp[j];
			}
			int k=Instances.size();
			mean[i]=sum/k;
			std_deviation[i]=getstd_dev(temp,mean[i],k);
			// For example, column values 1 and 3 give mean 2, σ 1 and weight 1. The same internal
			// array is returned on each call.
			weight[i]=std_deviation[i]==0?1:1/Math.pow(std_deviation[i],2);
		}
		return weight;
	}
		
	private double getstd_dev(double[] arr, double mean, double k)
	{
		double sqr_diff=0;
		for (int i=0;i<k;i++)
		{
			double diff=(arr[i]-mean);
			sqr_diff= sqr_diff+(diff*diff);			
		}
		return Math.sqrt(sqr_diff/k);
	}

}

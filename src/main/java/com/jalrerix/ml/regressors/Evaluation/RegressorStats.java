/*
 * Holds the error measures produced by Evaluator. The constructor sets root mean squared error,
 * mean absolute error and F statistic.
 */
package com.jalrerix.ml.regressors.Evaluation;

public class RegressorStats {

	/**
	 * The argument order matches Evaluator.evaluateModel: RMSE, then MAE, then F.
	 */
	public RegressorStats(Double rootmeansquarederror, Double meanabsoluteerror, Double f_stat) {

		super();

		this.rootmeansquarederror = rootmeansquarederror;
		this.meanabsoluteerror = meanabsoluteerror;
		this.F_stat = f_stat;
	}

	Double rootmeansquarederror;
	Double meanabsoluteerror;
	Double F_stat;
	 /**
	  * These three fields take no constructor argument, so they stay null until code in the same
	  * package assigns them.
	  */
	 double[] T_stats;
	 Double degreeoffree;
	 double[] stderror;

	
	/**
	 * @return the rootmeansquarederror
	 */
	
	public Double getRootmeansquarederror() {
		return rootmeansquarederror;
	}
	/**
	 * @return the meanabsoluteerror
	 */
	public Double getMeanabsoluteerror() {
		return meanabsoluteerror;
	}
	/**
	 * @return the f_stat
	 */
	public Double getF_stat() {
		return F_stat;
	}
	/**
	 * @return the t_stats
	 */
	public double[] getT_stats() {
		return T_stats;
	}
	/**
	 * @return the degreeoffree
	 */
	public Double getDegreeoffree() {
		return degreeoffree;
	}
	
	/**
	 * @return the stderror
	 */
	public double[] getStderror() {
		return stderror;
	}

	
}

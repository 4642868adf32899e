/*
 * Scores a Weka classifier on a testing set, using the training set as the Evaluation header, and
 * returns the root mean squared error, mean absolute error and F statistic. The constructor takes
 * the model and both datasets either from a Loader deserialized from the input loader's model
 * string, or directly from the input loader. Each getter builds its own Evaluation and runs the
 * model over the whole testing set, so evaluateModel scores it three times.
 */
package com.jalrerix.ml.regressors.Evaluation;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.Helper.Utility;

import java.io.IOException;

import weka.classifiers.Classifier;
import weka.classifiers.evaluation.Evaluation;
import weka.classifiers.evaluation.RegressionAnalysis;
import weka.core.Instances;

public class Evaluator  {

	Instances trainingDataSet;

	Instances testingSet;

	Classifier model;

	public Evaluator(Loader loader) throws IOException, ClassNotFoundException {
		
		// In apply-model mode, getModel must hold a String, or the cast throws ClassCastException.
		if (loader.isApplyModel()) {

			Loader o = (Loader) Utility.deserializeObjectFromString((String)loader.getModel());

			this.model = (Classifier) o.getModel();

			this.trainingDataSet = o.getTrainedInstances();

			this.testingSet = o.getTestingInstances();
		}

		else {

			this.trainingDataSet = loader.getTrainedInstances();

			this.testingSet = loader.getTestingInstances();

			this.model = (Classifier) loader.getModel();
		}

	}

	public RegressorStats evaluateModel() throws Exception {

		return new RegressorStats(getRootmeansquarederror(), getMeanabsoluteerror(), getFstats());

	}

	public Double getFstats() throws Exception {

		Evaluation evaluation = new Evaluation(this.trainingDataSet);

		evaluation.evaluateModel(this.model, this.testingSet);

		// R squared is the correlation coefficient squared, so 0.9 gives 0.81. numAttributes
		// counts the class attribute too.
		return RegressionAnalysis.calculateFStat(Math.pow(evaluation.correlationCoefficient(), 2),
				this.testingSet.numInstances(), this.testingSet.numAttributes());

	}

	public Double getRootmeansquarederror() throws Exception {

		Evaluation evaluation = new Evaluation(this.trainingDataSet);

		evaluation.evaluateModel(this.model, this.testingSet);

		return evaluation.rootMeanSquaredError();

	}

	public Double getMeanabsoluteerror() throws Exception {

		Evaluation evaluation = new Evaluation(this.trainingDataSet);

		evaluation.evaluateModel(this.model, this.testingSet);

		return evaluation.meanAbsoluteError();

	}

}

/*
 * Computes test-set metrics for a trained Weka classifier. The constructor takes the model,
 * training set and test set either from a serialized Loader stored as the model string or directly
 * from the given Loader; evaluateModel then calls every getter and packs the results into a
 * ClassifierStats. Each getter builds its own Evaluation and reruns the model over the whole test
 * set, so one evaluateModel call classifies the test set eleven times.
 */
package com.jalrerix.ml.classifiers.Evaluation;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.Helper.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import weka.classifiers.Classifier;
import weka.classifiers.evaluation.Evaluation;
import weka.core.Instances;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.NumericToNominal;

public class Evaluator {

	Instances trainingDataSet;
	Instances testingSet;
	Classifier model;

	/**
	 * In the apply-model path the test set comes from the deserialized Loader, not from the one
	 * passed in, so it is the set stored with that model.
	 */
	public Evaluator(Loader loader) throws IOException, ClassNotFoundException {
		if (loader.isApplyModel()) {
			Loader obj = (Loader) Utility.deserializeObjectFromString((String) loader
					.getModel());
			this.model = (Classifier) obj.getModel();
			this.trainingDataSet = obj.getTrainedInstances();
			this.testingSet = obj.getTestingInstances();
		} else {
			this.model = (Classifier) loader.getModel();
			this.trainingDataSet = loader.getTrainedInstances();
			this.testingSet = loader.getTestingInstances();
		}

	}

	/**
	 * Any failure in a getter is printed and then rethrown to the caller.
	 */
	public ClassifierStats evaluateModel() throws Exception {
		try {
			
		 return new ClassifierStats(getgraphstats(),
				getConfusionMatrix(), getConfusionMatrixString(),
				getaccuracy(), getweighted_recall(),
				getweighted_pecision(), getweighted_Fmeasure(),
				getweighted_areaunderROC(), getweighted_areaunderPRC(),
				getweighted_matthewscorrelation(),getParsedConfusionMatrix());
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Uses a HashMap, so class order is not kept; the classIndex entry gives each label's position
	 * as a double.
	 */
	public HashMap<String, HashMap<String, Double>> getgraphstats()
			throws Exception {
		HashMap<String, HashMap<String, Double>> stats = new HashMap<String, HashMap<String, Double>>();

		// Evaluation takes the training set for its class structure and priors; evaluateModel then
		// scores the model on every test instance.
		Evaluation evaluation = new Evaluation(
				trainingDataSet);
		evaluation.evaluateModel(model, testingSet);

		// Accuracy is an overall measure, but the related measures precision and
		// recall are class-based, hence a measure of precision/recall is
		// obtained for each available class value. The precision value is the
		// percentage of correctly classified instances among the ones
		// classified as being of a specified class, the recall value is the
		// percentage of correctly classified instances among all instances which
		// actually have this specified class, and the F-measure is a combined
		// measure

		String[] classes = Collections.list(trainingDataSet.classAttribute().enumerateValues()).toArray(new String[0]);

		// Index i matches the order of the training class attribute's values, which Evaluation
		// also uses for its per-class metrics.
		for (int i = 0; i < classes.length; i++) {
			double precision = evaluation.precision(i);
			double recall = evaluation.recall(i);
			double fmeasure = evaluation.fMeasure(i);
			double areaUnderROC = evaluation.areaUnderROC(i);

			HashMap<String, Double> kvp = new HashMap<String, Double>();
			kvp.put("classIndex", (double) i);
			kvp.put("precision", precision);
			kvp.put("recall", recall);
			kvp.put("fmeasure", fmeasure);
			kvp.put("areaUnderROC", areaUnderROC);
			stats.put(classes[i], kvp);
		}

		return stats;
	}

	public double[][] getConfusionMatrix() throws Exception {

		Evaluation evaluation = new Evaluation(
				trainingDataSet);
		evaluation.evaluateModel(model, testingSet);

		return evaluation.confusionMatrix();

	}

	public String getConfusionMatrixString() throws Exception {

		Evaluation evaluation = new Evaluation(
				trainingDataSet);
		evaluation.evaluateModel(model, testingSet);

		return evaluation.toMatrixString();
	}

	public Double getaccuracy() throws Exception {

		Evaluation evaluation = new Evaluation(
				trainingDataSet);
		evaluation.evaluateModel(model, testingSet);

		double[][] confusionMatrix = evaluation.confusionMatrix();

		double diagonal_sum = 0;
		double sum_all_elements = 0;

		for (int row = 0; row < confusionMatrix.length; row++) {
			for (int col = 0; col < confusionMatrix[row].length; col++) {

				if (row == col) {
					diagonal_sum += confusionMatrix[row][col]; // sum of all
																// diagonal
																// elements
				}
				sum_all_elements += confusionMatrix[row][col]; // sum of all
																// elements
			}
		}

		// E.g. [[3,1],[2,4]] gives (3+4)/10 = 0.7; an empty test set makes both sums zero and the
		// result NaN.
		return diagonal_sum / sum_all_elements;
	}

	public Double getweighted_recall() throws Exception {
		Evaluation evaluation = new Evaluation(
				trainingDataSet);
		evaluation.evaluateModel(model, testingSet);
		return evaluation.weightedRecall();
	}

	public Double getweighted_pecision() throws Exception {
		Evaluation evaluation = new Evaluation(
				trainingDataSet);
		evaluation.evaluateModel(model, testingSet);
		return evaluation.weightedPrecision();
	}

	public Double getweighted_Fmeasure() throws Exception {
		Evaluation evaluation = new Evaluation(
				trainingDataSet);
		evaluation.evaluateModel(model, testingSet);
		return evaluation.weightedFMeasure();

	}

	public Double getweighted_areaunderROC() throws Exception {
		Evaluation evaluation = new Evaluation(
				trainingDataSet);
		evaluation.evaluateModel(model, testingSet);
		return evaluation.weightedAreaUnderROC();

	}

	public Double getweighted_areaunderPRC() throws Exception {
		Evaluation evaluation = new Evaluation(
				trainingDataSet);
		evaluation.evaluateModel(model, testingSet);
		return evaluation.weightedAreaUnderPRC();

	}

	public Double getweighted_matthewscorrelation() throws Exception {
		Evaluation evaluation = new Evaluation(
				trainingDataSet);
		evaluation.evaluateModel(model, testingSet);
		return evaluation.weightedMatthewsCorrelation();

	}
	
	/**
	 * Returns the confusion matrix keyed by class name, one row per class in index order.
	 */
	public LinkedHashMap<String,ArrayList<Double>> getParsedConfusionMatrix() throws Exception{
		
		Evaluation evaluation = new Evaluation(
				trainingDataSet);
		evaluation.evaluateModel(model, testingSet);
		
		// Converting here replaces the trainingDataSet field, so any later getter call on this
		// object sees the nominal version.
		if(trainingDataSet.classAttribute().isNumeric())
		{			
		NumericToNominal m_NumericToNominal = new NumericToNominal();
		
		m_NumericToNominal.setInputFormat(trainingDataSet);
		trainingDataSet = Filter.useFilter(trainingDataSet, m_NumericToNominal);
		
		}

		// Only a nominal class gives a confusion matrix; other class types such as string or date
		// end here with an exception.
		if (!trainingDataSet.classAttribute().isNominal()) {
			throw new Exception("Evaluation: No confusion matrix possible!");
		}
		
		int m_NumClasses = trainingDataSet.numClasses();
		
		// Row i holds the test instances whose actual class is i, and column j those predicted as
		// j.
		double[][] m_ConfusionMatrix = evaluation.confusionMatrix();
		LinkedHashMap<String,ArrayList<Double>> m_ConfMatMap=new  LinkedHashMap<String,ArrayList<Double>>();
		
		// one row of the confusion matrix per class name
		for (int i = 0; i < m_NumClasses; i++) {
			ArrayList<Double> vals=new ArrayList<Double>();
			for (int j = 0; j < m_NumClasses; j++) {
					vals.add(m_ConfusionMatrix[i][j]);
			}
			String m_ClassName=trainingDataSet.classAttribute().value(i);
			m_ConfMatMap.put(m_ClassName, vals);
		}
		
		return m_ConfMatMap;
	}
	
}

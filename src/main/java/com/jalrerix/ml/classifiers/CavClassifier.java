/*
 * Trains a Weka classifier from CSV text and labels test instances with it. Subclasses set model,
 * fit loads the training CSV into trainingDataSet and builds the model, and classify names each
 * prediction from that set's class labels, so trainingDataSet must be filled before classify runs.
 * Numeric class columns are turned nominal before use, and most failures are printed and returned
 * as false or null rather than thrown.
 */
package com.jalrerix.ml.classifiers;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.Helper.Utility;
import com.jalrerix.ml.classifiers.Evaluation.ClassifierStats;
import com.jalrerix.ml.classifiers.Evaluation.Evaluator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import weka.classifiers.Classifier;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.converters.CSVLoader;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.NumericToNominal;

public abstract class CavClassifier implements Serializable {
	/**
	 * Set by subclasses before fit or classify; classify returns null while it is still null.
	 */
	Classifier model;
	/**
	 * Filled by getTrainingDataSet or restored by a subclass; its class attribute maps each
	 * predicted index back to a label.
	 */
	Instances trainingDataSet;

	// classifies every instance with the model, writes the predictions to the result file and returns them
	public String classify(Instances instancesBase, int ci,String resultFilePath,String header) {
		
		try {
			if (instancesBase.classAttribute().isNumeric()) {
				NumericToNominal m_NumericToNominal = new NumericToNominal();
				// Weka attribute ranges are 1-based, so class index 2 becomes "3".
				m_NumericToNominal.setAttributeIndices(String.valueOf(ci + 1));

				m_NumericToNominal.setInputFormat(instancesBase);
				instancesBase = Filter.useFilter(instancesBase,
						m_NumericToNominal);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringBuilder output=new StringBuilder();

		try {
			// The thrown exception is caught below, so a missing model yields null and no result
			// file is written.
			if(model==null)
				{System.out.println("Model null");
				throw new Exception();}
			try {
				if (trainingDataSet.classAttribute().isNumeric()) {
					NumericToNominal m_NumericToNominal = new NumericToNominal();

					m_NumericToNominal.setInputFormat(trainingDataSet);
					trainingDataSet = Filter.useFilter(trainingDataSet,
							m_NumericToNominal);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			for (Instance instance : instancesBase) {
				double result = model.classifyInstance(instance);
				// The prediction is an index into the training class values, e.g. 1.0 with values
				// {no,yes} gives "yes".
				String val = trainingDataSet.classAttribute().value((int) result);
				output.append(prepareTestSet(instance, ci, val));
			}
				// A write failure also lands in the catch and returns null, even though every
				// prediction was made.
				Utility.writetestFile(output.toString(), resultFilePath,header+",Output");
					
					} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return header+",Output"+"\n"+output.toString();
	}

	/**
	 * Appends the predicted label after the instance's last value, e.g. 5.1,3.5,yes with "no"
	 * gives "5.1,3.5,yes,no" plus a newline; double quotes are stripped first.
	 */
	private String prepareTestSet(Instance instance, int ci,String output) {
		
		String ins = instance.toStringNoWeight().replace("\"", "");
		String[] splitter = ins.split(",");
		StringBuilder sb=new StringBuilder();
		int strlength = splitter.length;
		int count=1;
		for(String s:splitter){
				
			if(count==strlength)
				sb.append(s).append(",").append(output).append("\n");
			else
				sb.append(s).append(",");
			
			count++;
		}
		return sb.toString();
		
		
	}

	public boolean fit(String csv, int ci) {
		try {
			// getTrainingDataSet replaces the trainingDataSet field as a side effect; any
			// exception from loading or building returns false.
			model.buildClassifier(this.getTrainingDataSet(csv, ci));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	public Instances getInstances(String csv, int classIndex) {
		return this.convertStringtoInstance(csv, classIndex);

	}

	/**
	 * Only IOException is caught, leaving null; other loader errors reach the caller.
	 */
	public Instances convertStringtoInstance(String csv, int ci) {
		InputStream stream = new ByteArrayInputStream(
				csv.getBytes(StandardCharsets.UTF_8));

		CSVLoader loader = new CSVLoader();
		Instances data = null;

		try {

			loader.setSource(stream);
			data = loader.getDataSet();
			data.setClassIndex(ci);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	public Instances getTrainingDataSet(String csv, int ci) {
		InputStream stream = new ByteArrayInputStream(
				csv.getBytes(StandardCharsets.UTF_8));

		CSVLoader loader = new CSVLoader();
		try {
			loader.setSource(stream);

			trainingDataSet = loader.getDataSet();

			trainingDataSet.setClassIndex(ci);

			// Only the class column (ci + 1, 1-based) is converted; on any failure the field is
			// reset to null.
			if (trainingDataSet.classAttribute().isNumeric()) {
				NumericToNominal m_NumericToNominal = new NumericToNominal();
				m_NumericToNominal.setAttributeIndices(String.valueOf(ci + 1));
				m_NumericToNominal.setInputFormat(trainingDataSet);
				trainingDataSet = Filter.useFilter(trainingDataSet, m_NumericToNominal);
			}

		} catch (Exception e) {
			e.printStackTrace();
			trainingDataSet = null;
		}

		return trainingDataSet;
	}
	/**
	 * Evaluates the model and data held in the given loader, not this instance's fields.
	 */
	public ClassifierStats getstats(Loader loader) throws Exception
	{
		Evaluator evaluation=new Evaluator(loader);
		return evaluation.evaluateModel();
		
	}

}

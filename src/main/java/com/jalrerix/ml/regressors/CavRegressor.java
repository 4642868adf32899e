package com.jalrerix.ml.regressors;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.Helper.Utility;
import com.jalrerix.ml.regressors.Evaluation.Evaluator;
import com.jalrerix.ml.regressors.Evaluation.RegressorStats;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import weka.classifiers.Classifier;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.converters.CSVLoader;

/********************************************************************************************************************
 *
 * @library Weka
 *
 * 
 *         This is class is a parent class for all the Regression algorithms.
 *********************************************************************************************************************/

public abstract class CavRegressor implements Serializable {

	Classifier model;

	Instances trainingDataSet;

	/********************************************************************************************************************
	 * 
	 * @param String :  csv(comma seperated values) records for the testing dataset
	 *
	 * @param Integer : index of the class label
	 * 
	 * @return Instances: Weka Instances
	 *********************************************************************************************************************/

	public Instances convertStringtoInstance(String csvdata, int ci) {

		InputStream is = new ByteArrayInputStream(csvdata.getBytes(StandardCharsets.UTF_8));

		CSVLoader loader = new CSVLoader();

		Instances data = null;

		try {

			loader.setSource(is);

			data = loader.getDataSet();

			data.setClassIndex(ci);
		} catch (IOException e) {

			e.printStackTrace();
		}

		return data;
	}

	/********************************************************************************************************************
	 * 	 
	 * @param String : csv(comma seperated values) records for training dataset
	 *
	 * @param Integer : index of the class label
	 * 
	 * @return Instances : Weka Instances
	 *********************************************************************************************************************/

	public Instances getTrainingDataSet(String csvdata, int ci) {

		InputStream is = new ByteArrayInputStream(csvdata.getBytes(StandardCharsets.UTF_8));

		CSVLoader loader = new CSVLoader();

		try {

			loader.setSource(is);

			trainingDataSet = loader.getDataSet();

			this.trainingDataSet.setClassIndex(ci);

			System.out.println("");

		} catch (IOException e) {

			e.printStackTrace();

			trainingDataSet = null;
		}

		return trainingDataSet;

	}

	/********************************************************************************************************************
	 * 
	 * @param String : csv(comma separated values) records for training dataset
	 *
	 * @param Integer: index of the class label
	 * 
	 * @return boolean : true if the model was built, false otherwise
	 *********************************************************************************************************************/

	public boolean fit(String csvdata, int ci) {

		try {

			this.model.buildClassifier(getTrainingDataSet(csvdata, ci));

			return true;
		} catch (Exception e) {

			e.printStackTrace();

			return false;
		}
	}

	/********************************************************************************************************************
	 * 
	 * @param String : csv(comma seperated values) records for the testing dataset
	 *
	 * @param Integer : index of the class label
	 * 
	 * @return Instances: Weka Instances
	 *********************************************************************************************************************/

	public Instances getInstances(String csv, int ci) {

		return convertStringtoInstance(csv, ci);
	}

	/********************************************************************************************************************
	 * 
	 * @param String : csv(comma seperated values) records of the testing base the predictions are made for
	 *
	 * @param Integer : index of the class label
	 * 
	 * @return String : Output prediction Against testing Dataset
	 *********************************************************************************************************************/

	public String Regressor(String csvTest, String testbase, int ci, String outputpath, String outputfileheader) {

		StringBuilder op = new StringBuilder();

		try {

			if (this.model == null) {
				System.out.println("Model null");

				throw new Exception();

			} else {
				Instances testbase_ins = convertStringtoInstance(testbase, ci);

				for (Instance i : testbase_ins) {

					double p = this.model.classifyInstance(i);

					String fprediction = this.trainingDataSet.classAttribute().value((int) p);

					if (fprediction.isEmpty() || fprediction == null) {
						fprediction = String.valueOf(p);
						
					}

					op.append(prepareTestSet(i, ci, fprediction));
				}
				
				Utility.writetestFile(op.toString(), outputpath, outputfileheader + "," + "Output");

			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return outputfileheader + "," + "Output" + "\n" + op.toString();
	}

	/********************************************************************************************************************
	 * 
	 * @param Instance : testing Weka Instances
	 *
	 * @param Integer : index of the class label
	 * 
	 * @param Output : Models prediction for that record
	 * 
	 * @return String : return testing record and predictions
	 *********************************************************************************************************************/

	private String prepareTestSet(Instance ins, int ci, String o) {

		String row = ins.toStringNoWeight();

		String arr[] = row.split(",");

		StringBuilder sb = new StringBuilder();

		int i = 1;
		int strlength = arr.length;

		for (String s : arr) {
			if (i == strlength) {

				sb.append(s).append(",").append(o).append("\n");
			} else {
				sb.append(s).append(",");

			}
			i++;

		}

		return sb.toString();

	}
	
	
	public RegressorStats getstats(Loader loader) throws Exception {
		
		
		Evaluator evaluation= new Evaluator(loader);
		
		return evaluation.evaluateModel() ;
	}

	 

}

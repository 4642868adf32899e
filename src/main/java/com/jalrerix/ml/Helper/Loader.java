package com.jalrerix.ml.Helper;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

import weka.core.Instances;
import weka.core.converters.CSVLoader;
import weka.core.converters.CSVSaver;
import weka.filters.Filter;
import weka.filters.unsupervised.instance.Randomize;

/**
 * Data Loader
 * 
 * Wrapper Class for all methods specified in this package. It loads data from
 * a file and splits it into training and test data.
 * 
 *
 */

public class Loader implements Serializable {

	/* If true model aill be apply based on trained model */
	boolean applyModel;

	/* Path of Input Data file */
	String datafilepath;

	/* Path of Output Result file */
	String resultfilepath;

	/* Percentage of split data */
	Integer trainingSplit;

	/* Entire train data text */
	String trainData;

	/* Entire test data text */
	String testData;

	/* Entire test base data text */
	String testBase;
	/*
	 * Index of the class column, blanked out in the test data. -1 leaves the
	 * test rows unchanged
	 */
	Integer classindex = -1;

	/* The Header of the file */
	String header = null;

	/* Trained model */
	Object model;

	/* Train instance of weka */
	Instances trainedInstances;

	/* Test instance of weka */
	Instances testingInstances;

	String output;

	private static final String ELASTIC_PATH = "es.path.home";
	private static final String CONFIG_ML = "config/ml";
	private static final String TRAINDATA_CSV = "_fit_trainData.csv";

	/* Summary text of the model */
	String modelSummary;

	public Loader(String algo, boolean applyModel, String datafilepath,
			String resultfilepath, Integer trainingSplit, Integer classindex) {

		this.applyModel = applyModel;
		shuffleData(algo);
		this.datafilepath = datafilepath;
		this.trainingSplit = trainingSplit;
		this.classindex = classindex;

		/*
		 * Function to split the training split and test split based on classed
		 * index
		 */
		HashMap<String, String> dataSplit = Utility.ReadFromfile(datafilepath,
				trainingSplit, classindex);
		trainData = dataSplit.get("Train_Data");
		testData = dataSplit.get("Test_Data");
		header = dataSplit.get("Header");
		testBase = dataSplit.get("Test_Base");
		this.resultfilepath = resultfilepath;
	}

	public Loader(boolean applyModel, String datafilepath, String resultfilepath, Integer trainingSplit,
			Integer classindex) {

		this.applyModel = applyModel;
		this.datafilepath = datafilepath;
		this.trainingSplit = trainingSplit;
		this.classindex = classindex;

		/*
		 * Function to split the training split and test split based on classed
		 * index
		 */
		HashMap<String, String> dataSplit = Utility.ReadFromfile(datafilepath, trainingSplit, classindex);
		trainData = dataSplit.get("Train_Data");
		testData = dataSplit.get("Test_Data");
		header = dataSplit.get("Header");
		testBase = dataSplit.get("Test_Base");
		this.resultfilepath = resultfilepath;
	}

	public String getmodelSummary() {
		return modelSummary;
	}

	public void setmodelSummary(String modelSummary) {
		this.modelSummary = modelSummary;
	}

	public Instances getTestingInstances() {
		return testingInstances;
	}

	public void setTestingInstances(Instances testingInstances) {
		this.testingInstances = testingInstances;
	}

	public void setModel(Object model) {
		this.model = model;
	}

	public boolean isApplyModel() {
		return applyModel;
	}

	public void setApplyModel(boolean applyModel) {
		this.applyModel = applyModel;
	}

	public String getDatafilepath() {
		return datafilepath;
	}

	public void setDatafilepath(String datafilepath) {
		this.datafilepath = datafilepath;
	}

	public Integer getTrainingSplit() {
		return trainingSplit;
	}

	public void setTrainingSplit(Integer trainingSplit) {
		this.trainingSplit = trainingSplit;
	}

	public String getTrainData() {
		return trainData;
	}

	public void setTrainData(String trainData) {
		this.trainData = trainData;
	}

	public String getTestData() {
		return testData;
	}

	public void setTestData(String testData) {
		this.testData = testData;
	}

	public Integer getClassindex() {
		return classindex;
	}

	public void setClassindex(Integer classindex) {
		this.classindex = classindex;
	}

	public Object getModel() {
		return model;
	}

	public String getModelAsText() throws IOException {
		return Utility.serializeObjectToString(this);
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getResultfilepath() {
		return resultfilepath;
	}

	public void setResultfilepath(String resultfilepath) {
		this.resultfilepath = resultfilepath;
	}

	public Instances getTrainedInstances() {
		return trainedInstances;
	}

	public void setTrainedInstances(Instances trainedInstances) {
		this.trainedInstances = trainedInstances;
	}

	public String getTestBase() {
		return testBase;
	}

	public void setTestBase(String testBase) {
		this.testBase = testBase;
	}

	public String getOutput() {
		return output;
	}

	public void setOutput(String output) {
		this.output = output;
	}

	public Loader getModelSummary(String model) throws IOException,
			ClassNotFoundException {

		// Rebuilds the loader from its serialized model text
		return (Loader) Utility.deserializeObjectFromString(model);
	}

	public void shuffleData(String algo) {

		try {
			String nfdbHome = System.getProperty(ELASTIC_PATH);
			// load input
			CSVLoader csvLoader = new CSVLoader();

			if (applyModel) {
				csvLoader.setSource(new File(nfdbHome + File.separator + CONFIG_ML + File.separator + algo
						+ "_apply_trainData.csv"));
			} else {
				csvLoader.setSource(new File(nfdbHome + File.separator + CONFIG_ML + File.separator + algo + TRAINDATA_CSV));
			}

			Instances csvData = csvLoader.getDataSet();

			// Randomise instances
			Randomize my_randomize = new Randomize();
			my_randomize.setInputFormat(csvData);

			// Return randomised instances
			csvData = Filter.useFilter(csvData, my_randomize);

			// Save randomised instances
			CSVSaver csvSaver = new CSVSaver();
			csvSaver.setInstances(csvData);

			if (applyModel) {
				csvSaver.setFile(new File(nfdbHome + File.separator + CONFIG_ML + File.separator + algo
						+ "_apply_trainData.csv"));
			} else {
				csvSaver.setFile(new File(nfdbHome + File.separator + CONFIG_ML + File.separator + algo
						+ TRAINDATA_CSV));
			}
			csvSaver.writeBatch();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

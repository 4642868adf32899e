/*
 * Runs five train-then-apply experiments in turn: a decision tree, logistic regression, k-means,
 * linear regression and a multilayer perceptron. Each experiment builds a training Loader from a
 * CSV file, executes the algorithm on it and reads its statistics. It then serializes that whole
 * Loader to text with getModelAsText and hands the text to a second Loader over the same file that
 * is flagged to apply a model. That second loader runs through a fresh instance of the same
 * algorithm so its scores can be compared with the first run. Each experiment catches its own
 * exceptions, so one failure does not stop the others.
 */
package com.jalrerix.ml;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.classifiers.DecisionTree;
import com.jalrerix.ml.classifiers.Evaluation.ClassifierStats;
import com.jalrerix.ml.classifiers.LogisticRegression;
import com.jalrerix.ml.clustering.Evaluation.ClusterStats;
import com.jalrerix.ml.clustering.KMeans;
import com.jalrerix.ml.regressors.Evaluation.RegressorStats;
import com.jalrerix.ml.regressors.Linear_Regression;
import com.jalrerix.ml.regressors.Multilayer_perceptron;

public class Debug_Main {

	public static void main(String[] args) {

		Debug_Main obj = new Debug_Main();
		obj.implementdecisiontree();
		obj.implementLogisticR();
		obj.implementclustering();
		obj.implementLr();
		obj.implementregression();
	}

	private void implementdecisiontree() {

		try{

			/*****************************************Train****************************************/
			Loader init= new Loader(false, "src/dataset/applyData.csv", "src/dataset/applyData_out.csv", 50, 8);


			// init splits applyData.csv at 50 percent: Utility.ReadFromfile puts the first rows in
			// the test text with column 8 replaced by "?" (for 7 rows, (int)(7*0.5)=3 rows) and
			// the rest in the training text.
			DecisionTree obj= new DecisionTree(init);
			obj.execute();
			ClassifierStats accuracyStats = obj.getstats(init);

			accuracyStats.getConfusionMatrix();
			accuracyStats.getAccuracy();
			accuracyStats.getWeighted_pecision();

			String accuracy = accuracyStats.getAccuracy().toString();
			// Keeps at most six characters before parsing, so "0.857142857" becomes 0.8571;
			// Math.min keeps a shorter text such as "1.0" in range.
			double w_accuracy =Double.parseDouble(accuracy.substring(0, Math.min(6, accuracy.length())));
			System.out.println(w_accuracy);

			/*****************************************Apply****************************************/
			String model =init.getModelAsText(); /* Serialized loader as String*/
			// Same file and same 50 percent, and the split has no randomness, so this loader gets
			// exactly the training loader's rows; the five-argument constructor does not call
			// shuffleData.
			Loader loader= new Loader(true, "src/dataset/applyData.csv","src/dataset/applyData_out.csv",50,8);

			// The model stored here is the serialized text of the whole training loader, held as a
			// String.
			loader.setModel(model);
			// Deserializes the text back into a Loader without keeping the result; text that
			// cannot be read back ends in the catch below.
			loader.getModelSummary(model);


			/*****************************************Compare****************************************/
			DecisionTree objnewinstance= new DecisionTree(loader);
			objnewinstance.execute();
			ClassifierStats accuracyStats_wt = objnewinstance.getstats(loader);

			String accuracy_wt = accuracyStats_wt.getAccuracy().toString();
			double wr_accuracy =Double.parseDouble(accuracy_wt.substring(0, Math.min(6, accuracy_wt.length())));
			System.out.println(wr_accuracy);


		}catch(Exception e){
			e.printStackTrace();
		}
	}	


	private void implementLr() {
		try{
			// With 20 rows and a 90 percent split, (int)(20*0.1)=2 rows go to test with column 1
			// set to "?", and 18 rows go to training.
			Loader init= new Loader(false,"src/dataset/linearregression.csv","src/dataset/linearregression_out.csv",90,1);
			Linear_Regression obj= new Linear_Regression(init);
			obj.execute();

			RegressorStats accuracyStats = obj.getstats(init);

			accuracyStats.getRootmeansquarederror();
			accuracyStats.getMeanabsoluteerror();

			// Prints the loader's modelSummary field, which stays null unless something has set
			// it.
			System.out.println(init.getmodelSummary());
			System.out.println(init.getModelAsText());

			/*******************************model as text*************************************/
			String model =init.getModelAsText(); /* Serialized loader as String*/

			/*******************************appy data********************************/

			Loader loader = new Loader(true, "src/dataset/linearregression.csv","src/dataset/linearregression_out.csv",50, 1);

			// This loader splits at 50 percent rather than 90, so its test part is the first half
			// of the file instead of the first tenth.
			loader.setModel(model);
			Linear_Regression objnewinstance= new Linear_Regression(loader);
			objnewinstance.execute();
			objnewinstance.getstats(loader);



		}catch(Exception e){
			e.printStackTrace();
		}

	}

	private void implementLogisticR() {
		try {
			/*****************************************Train****************************************/
			Loader init = new Loader(false, "src/dataset/cars_dT.csv", "src/dataset/cars_dT_out.csv", 90, 0);


			LogisticRegression obj = new LogisticRegression(init);
			obj.execute();

			ClassifierStats accuracyStats = obj.getstats(init);

			accuracyStats.getParsedConfusionMatrix();

			accuracyStats.getConfusionMatrix();
			accuracyStats.getAccuracy();
			accuracyStats.getWeighted_pecision();

			// Parses only the first three characters of the accuracy text, so "0.9183" becomes
			// 0.9.
			double w_accuracy =Double.parseDouble(accuracyStats.getAccuracy().toString().substring(0, 3));
			System.out.println(w_accuracy);

			System.out.println(init.getModelAsText());


			/*****************************************Apply****************************************/
			String model = init.getModelAsText(); /* Serialized loader as String*/
			Loader loader = new Loader(true, "src/dataset/cars_dT.csv", "src/dataset/cars_dT_out.csv", 50, 0);

			loader.setModel(model);
			loader.getModelSummary(model);

			/*****************************************Compare****************************************/
			LogisticRegression objnewinstance = new LogisticRegression(loader);
			objnewinstance.execute();
			ClassifierStats accuracyStats_wt = objnewinstance.getstats(loader);

			double wr_accuracy =Double.parseDouble(accuracyStats_wt.getAccuracy().toString().substring(0, 3));
			System.out.println(wr_accuracy);

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void implementregression() {

		try {
			/*****************************************Train****************************************/
			Loader init = new Loader(false, "src/dataset/linearregression.csv", "src/dataset/linearregression_output.csv", 80, 0);


			// Column 0 is the target and 80 percent of the rows are for training; the result path
			// differs from the one implementLr passes for the same input file.
			Multilayer_perceptron obj = new Multilayer_perceptron(init);
			obj.execute();
			obj.getstats(init);

			System.out.println(init.getModelAsText());

			/*****************************************Model As String****************************************/
			String model = init.getModelAsText(); /* Serialized loader as String*/

			/*****************************************Apply****************************************/
			Loader loader = new Loader(true, "src/dataset/linearregression.csv","src/dataset/linearregression_output.csv",50, 0);
			loader.setModel(model);


			/*****************************************Compare****************************************/
			Multilayer_perceptron objnewinstance= new Multilayer_perceptron(loader);
			objnewinstance.execute();
			objnewinstance.getstats(loader);


		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void implementclustering() {
		try {
			/*****************************************Train****************************************/

			Loader init = new Loader(false, "src/dataset/bank-datakmeans.csv", "src/dataset/bank-datakmeansout.csv", 90, -1);

			// Class index -1 makes ReadFromfile leave the test rows unchanged, so the test text
			// and the test-base text are identical.
			KMeans clustering = new KMeans(init);
			clustering.execute();
			ClusterStats accuracyStats = clustering.getstats(init);

			double silhouette = accuracyStats.getSilhouette_Score();
			System.out.println(silhouette);

			// The NaN replacement changes only this local, after the raw value has been printed.
			if (Double.isNaN(silhouette)) {
				silhouette = -1.0;
			}

			System.out.println(init.getmodelSummary());
			System.out.println(init.getModelAsText());

			/*****************************************Model As String****************************************/
			String model = init.getModelAsText(); /* Serialized loader as String*/

			/*****************************************Apply****************************************/
			Loader loader = new Loader(true,"src/dataset/bank-datakmeans.csv","src/dataset/bank-datakmeansout.csv", 50, -1);

			loader.setModel(model);
			loader.getModelSummary(model);
			/*****************************************Compare****************************************/
			KMeans objnewinstance= new KMeans(loader);
			objnewinstance.execute();
			ClusterStats accuracyStats_wt = objnewinstance.getstats(loader);

			String silhouette_wt = String.valueOf(accuracyStats_wt.getSilhouette_Score());
			// Keeps at most five characters, so "0.41235" gives 0.412 and "-0.1234" gives -0.1;
			// "NaN" parses back to NaN.
			double silhouette_score1 =Double.parseDouble(silhouette_wt.substring(0, Math.min(5, silhouette_wt.length())));
			System.out.println(silhouette_score1);


		}catch (Exception e){
			e.printStackTrace();
		}

	}
}

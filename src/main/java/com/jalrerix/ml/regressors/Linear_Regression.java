/*
 * Runs a Weka LinearRegression from the settings in a Loader and writes predictions, the model
 * summary and, when training, the model back to it. The model is either restored from a serialized
 * Loader or trained on the training CSV. In both cases trainingDataSet is set before Regressor,
 * which reads its class attribute to label each prediction.
 */
package com.jalrerix.ml.regressors;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.Helper.Utility;

import java.io.IOException;

import weka.classifiers.Classifier;
import weka.classifiers.functions.LinearRegression;

public class Linear_Regression extends CavRegressor {

	

	Loader init;

	public Linear_Regression(Loader initialobj) {

		this.init = initialobj;

	}

	public void execute() throws IOException, ClassNotFoundException {

		if (this.init.isApplyModel()) {

			// The model field is expected to be a string holding a whole serialized Loader.
			Loader o = (Loader) Utility.deserializeObjectFromString((String)this.init.getModel());
			
			this.model = (Classifier) o.getModel();

			this.trainingDataSet = o.getTrainedInstances();

			init.setTestingInstances(super.getInstances(init.getTestBase(), init.getClassindex()));

			init.setOutput(super.Regressor(init.getTestData(), init.getTestBase(), init.getClassindex(),
					init.getResultfilepath(), init.getHeader()));

			this.init.setmodelSummary(this.model.toString());

		} else {

			this.model = new LinearRegression();
			// fit loads trainingDataSet and builds the model. It returns false if building threw.
			if (!super.fit(this.init.getTrainData(), this.init.getClassindex()))
				throw new IllegalArgumentException("The model could not be trained on the training data");

			this.init.setTestingInstances(super.getInstances(init.getTestBase(), init.getClassindex()));

			// Regressor returns null after any caught exception, so the output can be null.
			this.init.setOutput(super.Regressor(this.init.getTestData(), this.init.getTestBase(), this.init.getClassindex(),
					this.init.getResultfilepath(), this.init.getHeader()));

			this.init.setModel(this.model);
			
			

			init.setTrainedInstances(this.trainingDataSet);
			
			this.init.setmodelSummary(this.model.toString());
		}

	}

}

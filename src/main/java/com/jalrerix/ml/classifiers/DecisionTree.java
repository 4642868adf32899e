/*
 * Runs a REPTree decision tree for one job described by a Loader, either reusing a serialized
 * model or training a new one, then writes predictions, the model and its text summary back into
 * that Loader.
 */
package com.jalrerix.ml.classifiers;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.Helper.Utility;

import java.io.IOException;

import weka.classifiers.Classifier;
import weka.classifiers.trees.REPTree;

public class DecisionTree extends CavClassifier {

	Loader init;

	public DecisionTree(Loader initialobj) {
		this.init = initialobj;
	}

	public void execute() throws IOException, ClassNotFoundException {
		// either apply a previously serialized model or train a new one

		if (init.isApplyModel()) {
			
			// The stored model is a string holding a serialized Loader whose model and trained
			// instances are reused unchanged.
			Loader o=(Loader) Utility.deserializeObjectFromString((String) init.getModel());
			this.model = (Classifier) o.getModel();
			this.trainingDataSet = o.getTrainedInstances();
			init.setTestingInstances(super.getInstances(
					init.getTestBase(), init.getClassindex()));
			init.setOutput(super.classify(
					init.getTestingInstances(), init.getClassindex(),
					init.getResultfilepath(), init.getHeader()));
			init.setmodelSummary(this.model.toString());

		} else {

			this.model = new REPTree();
			// A failed fit stops the run with an exception before any test data is read.
			if (!super.fit(init.getTrainData(),
					init.getClassindex()))
				throw new IllegalArgumentException("The model could not be trained on the training data");
			init.setTestingInstances(super.getInstances(
					init.getTestBase(), init.getClassindex()));
			init.setOutput(super.classify(
					init.getTestingInstances(), init.getClassindex(),
					init.getResultfilepath(), init.getHeader()));
			// Stored so Evaluator's non-apply path can read the model and training set from this
			// same Loader.
			init.setModel(this.model);
			init.setTrainedInstances(this.trainingDataSet);
			init.setmodelSummary(this.model.toString());

		}

	}
	
	
}

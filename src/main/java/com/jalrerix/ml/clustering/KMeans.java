/*
 * Runs Weka's SimpleKMeans through CavCluster and records the results on the Loader it was given.
 * Either a serialized model is restored and applied to the test rows, or a new model is trained
 * and then applied. Both paths write the labelled output and the model summary back to the Loader.
 */
package com.jalrerix.ml.clustering;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.Helper.Utility;

import java.io.IOException;

import weka.clusterers.Clusterer;
import weka.clusterers.SimpleKMeans;

public class KMeans extends CavCluster{
    Loader init;
    public KMeans(Loader initialobj){
        this.init=initialobj;
    }

    public void execute() throws IOException, ClassNotFoundException {
        if(init.isApplyModel()){
            // The Loader's model is expected to hold a serialized Loader string on this path, not
            // a Clusterer object.
            Loader o =(Loader) Utility.deserializeObjectFromString((String)init.getModel());
            model=(Clusterer)o.getModel();
            trainingDataSet=o.getTrainedInstances();
            init.setTestingInstances(super.getInstances(init.getTestBase()));
            init.setOutput(super.FindClusterfor(init.getTestingInstances(),init.getResultfilepath(),init.getHeader()));
            init.setmodelSummary(model.toString());
        }
        else {
            model = new SimpleKMeans();
            if (!super.fit(init.getTrainData()))
                throw new IllegalArgumentException("The model could not be trained on the training data");
            init.setTestingInstances(super.getInstances(init.getTestBase()));
            init.setOutput(super.FindClusterfor(init.getTestingInstances(),init.getResultfilepath(),init.getHeader()));
            // Storing the model and the training rows lets a later Evaluator built from this
            // Loader compute the silhouette score.
            init.setModel(model);
            init.setTrainedInstances(trainingDataSet);
            init.setmodelSummary(model.toString());
        }
    }
}

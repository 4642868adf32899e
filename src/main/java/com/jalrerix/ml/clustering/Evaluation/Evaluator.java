/*
 * Computes a global silhouette score for a trained clusterer. The constructor takes the model and
 * data sets either from a Loader deserialized out of the given Loader's model string, or straight
 * from the given Loader. evaluateModel wraps the score in ClusterStats.
 */
package com.jalrerix.ml.clustering.Evaluation;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.Helper.Utility;

import java.io.IOException;

import weka.clusterers.AbstractClusterer;
import weka.clusterers.Clusterer;
import weka.clusterers.SimpleKMeans;
import weka.clusterers.kvalid.SilhouetteIndex;
import weka.core.Instances;

public class Evaluator {
    Instances trainingDataSet;
    Instances testingSet;
    Clusterer model;

    public Evaluator(Loader loader) throws IOException, ClassNotFoundException {
        if(loader.isApplyModel()){
            Loader o =(Loader) Utility.deserializeObjectFromString((String)loader.getModel());
            model=(Clusterer)o.getModel();
            trainingDataSet=o.getTrainedInstances();
            testingSet=o.getTestingInstances();
        }else{
            trainingDataSet=loader.getTrainedInstances();
            testingSet=loader.getTestingInstances();
            model=(Clusterer) loader.getModel();
        }
    }
    public ClusterStats evaluateModel() throws Exception{
        return new ClusterStats(calculateSilhouetteScore());
    }

    /**
     * Scores trainingDataSet, not testingSet. The model must be a SimpleKMeans, because its
     * centroids and distance function are read through casts.
     */
    public Double calculateSilhouetteScore() throws Exception{
        SilhouetteIndex si=new SilhouetteIndex();
        si.evaluate((AbstractClusterer)model,((SimpleKMeans)model).getClusterCentroids(),trainingDataSet,((SimpleKMeans)model).getDistanceFunction());
        return si.getGlobalSilhouette();
    }

}

/*
 * Parses CSV text into Weka Instances with Weka's CSVLoader and runs a Weka clusterer over them.
 * fit builds the model on the parsed training rows. FindClusterfor labels each test row with its
 * cluster index, writes the table through Utility and returns it. Subclasses must assign model
 * before they call fit or FindClusterfor. trainingDataSet keeps the last training set that was
 * parsed.
 */
package com.jalrerix.ml.clustering;

import com.jalrerix.ml.Helper.Loader;
import com.jalrerix.ml.Helper.Utility;
import com.jalrerix.ml.clustering.Evaluation.ClusterStats;
import com.jalrerix.ml.clustering.Evaluation.Evaluator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import weka.clusterers.Clusterer;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.converters.CSVLoader;

public abstract class CavCluster {
    Instances trainingDataSet;
    Clusterer model;

    /**
     * Returns null when the loader throws any exception, so callers get no partial data.
     */
    public Instances convertStringtoInstance(String csv) {
        InputStream stream = new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8));
        CSVLoader loader = new CSVLoader();
        Instances data = null;
        try {
            loader.setSource(stream);
            data = loader.getDataSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Also stores the parsed set in trainingDataSet, and resets that field to null on IOException.
     */
    public Instances getTrainingDataSet(String csv) {
        InputStream stream = new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8));
        CSVLoader loader = new CSVLoader();
        try {
            loader.setSource(stream);
            trainingDataSet = loader.getDataSet();
        } catch (IOException e) {
            e.printStackTrace();
            trainingDataSet = null;
        }
        return trainingDataSet;
    }

    /**
     * False means the build failed with the trace printed, and the caller decides whether to
     * abort.
     */
    public boolean fit(String csv) {
        try {
            model.buildClusterer(getTrainingDataSet(csv));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each output line is the instance's text form plus a comma and its cluster index. The
     * returned text puts the header plus ",Output" first, or is null if clustering or writing
     * fails.
     */
    public String FindClusterfor(Instances instances,String resultFilePath,String header){
        StringBuilder sb = new StringBuilder();
        try {
            for(Instance instance:instances){
              int result = model.clusterInstance(instance);
                sb.append(instance+","+result+"\n");
            }
            Utility.writetestFile(sb.toString(),resultFilePath,header+",Output");
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        return header+",Output\n"+sb.toString();
    }
    public ClusterStats getstats(Loader loader) throws Exception{
        Evaluator evaluation=new Evaluator(loader);
        return evaluation.evaluateModel();
    }
    public Instances getInstances(String csv){
       return convertStringtoInstance(csv);
    }

}

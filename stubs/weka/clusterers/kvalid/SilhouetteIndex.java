/*
 * Stand-in for the SilhouetteIndex class of the KValid Weka package, which no
 * registry here serves. It holds only the members the project calls.
 */
package weka.clusterers.kvalid;

import weka.clusterers.AbstractClusterer;
import weka.core.DistanceFunction;
import weka.core.Instances;

/**
 * Mean silhouette (Rousseeuw) of the test instances, each assigned to a
 * cluster by the clusterer
 */
public class SilhouetteIndex implements ClusterEvaluator {

	private double globalSilhouette;

	public void evaluate(AbstractClusterer clusterer, Instances training, Instances testing,
			DistanceFunction distFunc) throws Exception {
		int n = testing.numInstances();
		int k = clusterer.numberOfClusters();
		int[] label = new int[n];
		int[] size = new int[k];
		for (int i = 0; i < n; i++) {
			label[i] = clusterer.clusterInstance(testing.instance(i));
			size[label[i]]++;
		}
		double sum = 0;
		for (int i = 0; i < n; i++) {
			// summed distances from instance i to the members of each cluster
			double[] dist = new double[k];
			for (int j = 0; j < n; j++)
				if (j != i)
					dist[label[j]] += distFunc.distance(testing.instance(i), testing.instance(j));
			if (size[label[i]] < 2)
				continue;
			double a = dist[label[i]] / (size[label[i]] - 1);
			double b = Double.MAX_VALUE;
			for (int c = 0; c < k; c++)
				if (c != label[i] && size[c] > 0)
					b = Math.min(b, dist[c] / size[c]);
			if (b != Double.MAX_VALUE)
				sum += (b - a) / Math.max(a, b);
		}
		globalSilhouette = sum / n;
	}

	public double getGlobalSilhouette() {
		return globalSilhouette;
	}
}

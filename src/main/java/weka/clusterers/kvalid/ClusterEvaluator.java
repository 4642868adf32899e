package weka.clusterers.kvalid;

import weka.clusterers.AbstractClusterer;
import weka.core.DistanceFunction;
import weka.core.Instances;

/**
 * Interface used to calculate clustering
 * validation values with several indices
 */
public interface ClusterEvaluator {

	/**
	 * Performs the evaluation on a built clusterer, given the appropriate
	 * training and test instances and a distance function
	 *
	 * @param clusterer the built clusterer
	 * @param training the instances used to build the clusterer
	 * @param testing the test instances
	 * @param distFunc the distance function used to calculate distances
	 * @throws Exception if some problem occurs
	 */
	void evaluate(AbstractClusterer clusterer,
			Instances training,
			Instances testing,
			DistanceFunction distFunc) throws Exception;

}

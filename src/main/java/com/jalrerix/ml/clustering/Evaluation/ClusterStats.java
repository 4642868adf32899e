/*
 * Holds one silhouette score as a primitive double and returns it boxed.
 */
package com.jalrerix.ml.clustering.Evaluation;

public class ClusterStats {
    private double silhouette_Score;
    public ClusterStats(Double silhouette_Score){
        this.silhouette_Score=silhouette_Score;
    }

    public Double getSilhouette_Score() {
        return silhouette_Score;
    }


}

/*
 * Holds the evaluation results of one classifier run as a value object: every field is set once in
 * the constructor, and each getter returns the stored reference without copying it.
 */
package com.jalrerix.ml.classifiers.Evaluation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ClassifierStats {
	/**
	 * Per-class metrics keyed by class label; each inner map holds classIndex, precision, recall,
	 * fmeasure and areaUnderROC.
	 */
	private HashMap<String,HashMap<String,Double>> stats;
	/**
	 * Raw counts; rows are actual classes and columns predicted classes, in class-index order.
	 */
	private double[][] confusionMatrix;
	private String confusionMatrixString;
	/**
	 * Fraction classified correctly, the confusion-matrix diagonal over its total, from 0 to 1.
	 */
	private Double accuracy;
	/**
	 * Weighted values average the per-class results, weighting each class by its number of test
	 * instances.
	 */
	private Double weighted_recall;
	private Double weighted_pecision;
	private Double weighted_Fmeasure;
	private Double weighted_areaunderROC;
	private Double weighted_areaunderPRC;
	private Double weighted_matthewscorrelation;
	
	/**
	 * Class name to its confusion-matrix row, kept in class-index order by the LinkedHashMap.
	 */
	private LinkedHashMap<String,ArrayList<Double>> parsedConfusionMatrix;
	
	
	public ClassifierStats(HashMap<String, HashMap<String, Double>> stats,
			double[][] confusionMatrix, String confusionMatrixString,
			Double accuracy, Double weighted_recall, Double weighted_pecision,
			Double weighted_Fmeasure, Double weighted_areaunderROC,
			Double weighted_areaunderPRC, Double weighted_matthewscorrelation, LinkedHashMap<String,ArrayList<Double>> parsedConfusionMatrix) {
		super();
		this.stats = stats;
		this.confusionMatrix = confusionMatrix;
		this.confusionMatrixString = confusionMatrixString;
		this.accuracy = accuracy;
		this.weighted_recall = weighted_recall;
		this.weighted_pecision = weighted_pecision;
		this.weighted_Fmeasure = weighted_Fmeasure;
		this.weighted_areaunderROC = weighted_areaunderROC;
		this.weighted_areaunderPRC = weighted_areaunderPRC;
		this.weighted_matthewscorrelation = weighted_matthewscorrelation;
		this.parsedConfusionMatrix=parsedConfusionMatrix;
	}
	
	public HashMap<String, HashMap<String, Double>> getStats() {
		return stats;
	}
	public double[][] getConfusionMatrix() {
		return confusionMatrix;
	}
	public String getConfusionMatrixString() {
		return confusionMatrixString;
	}
	public Double getAccuracy() {
		return accuracy;
	}
	public Double getWeighted_recall() {
		return weighted_recall;
	}
	public Double getWeighted_pecision() {
		return weighted_pecision;
	}
	public Double getWeighted_Fmeasure() {
		return weighted_Fmeasure;
	}
	public Double getWeighted_areaunderROC() {
		return weighted_areaunderROC;
	}
	public Double getWeighted_areaunderPRC() {
		return weighted_areaunderPRC;
	}
	public Double getWeighted_matthewscorrelation() {
		return weighted_matthewscorrelation;
	}

	public LinkedHashMap<String,ArrayList<Double>> getParsedConfusionMatrix() {
		return parsedConfusionMatrix;
	}

}

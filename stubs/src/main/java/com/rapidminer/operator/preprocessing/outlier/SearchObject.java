// Stand-in for the RapidMiner 5 class SearchObject: a point with its nearest neighbours and local outlier factor.
package com.rapidminer.operator.preprocessing.outlier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private final double[] vektor;
	private final String name;
	/** The nearest objects of the space searched, nearest first, with their distances. */
	private List<SearchObject> neighbours = new ArrayList<SearchObject>();
	private List<Double> distances = new ArrayList<Double>();
	private double outlierFactor;

	public SearchObject(int dimensions, String name, int minK, int maxK) {
		this.vektor = new double[dimensions];
		this.name = name;
	}

	public void setVektor(int dimension, double value) {
		vektor[dimension] = value;
	}

	public double getVektor(int dimension) {
		return vektor[dimension];
	}

	public int getDimensions() {
		return vektor.length;
	}

	public double getOutlierFactor() {
		return outlierFactor;
	}

	void setOutlierFactor(double outlierFactor) {
		this.outlierFactor = outlierFactor;
	}

	void setNeighbours(List<SearchObject> neighbours, List<Double> distances) {
		this.neighbours = neighbours;
		this.distances = distances;
	}

	/** The number of neighbours used for k: k, or all when there are fewer. */
	private int count(int k) {
		return Math.min(Math.max(k, 1), neighbours.size());
	}

	/** The distance to the k-th neighbour. */
	double kDistance(int k) {
		return distances.get(count(k) - 1);
	}

	/** Local reachability density: 1 / mean of max(k-distance(o), d(this, o)) over the k neighbours o. */
	double localReachabilityDensity(int k) {
		double sum = 0;
		for (int i = 0; i < count(k); i++)
			sum += Math.max(neighbours.get(i).kDistance(k), distances.get(i));
		return count(k) / sum;
	}

	/** Local outlier factor: the mean ratio of the neighbours' densities to this one's. */
	double localOutlierFactor(int k) {
		double own = localReachabilityDensity(k);
		double sum = 0;
		for (int i = 0; i < count(k); i++) {
			double other = neighbours.get(i).localReachabilityDensity(k);
			sum += Double.isInfinite(own) ? (Double.isInfinite(other) ? 1 : 0) : other / own;
		}
		return sum / count(k);
	}
}

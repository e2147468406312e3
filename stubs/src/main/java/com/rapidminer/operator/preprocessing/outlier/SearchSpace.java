// Stand-in for the RapidMiner 5 class SearchSpace: k-nearest neighbours and the local outlier factor over a MinPts range.
package com.rapidminer.operator.preprocessing.outlier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchSpace implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<SearchObject> objects = new ArrayList<SearchObject>();
	/** The number of neighbours kept for each object. */
	private final int maxK;

	public SearchSpace(int dimensions, int minK, int maxK) {
		this.maxK = maxK;
	}

	public void addObject(SearchObject object) {
		objects.add(object);
	}

	public SearchObject getObject(int index) {
		return objects.get(index);
	}

	public int getNumberOfObjects() {
		return objects.size();
	}

	public void resetOutlierStatus() {
		for (SearchObject object : objects) {
			object.setOutlierFactor(0);
			object.setNeighbours(new ArrayList<SearchObject>(), new ArrayList<Double>());
		}
	}

	/** Finds the neighbours of every object of this space among the others. */
	public void findAllKdContainers(int kindOfDistance) {
		for (SearchObject object : objects)
			findKdistanceContainers(object, kindOfDistance);
	}

	/** Gives the object (of this space or another) its nearest objects of this space, itself left out. */
	public void findKdistanceContainers(SearchObject object, int kindOfDistance) {
		final double[] distance = new double[objects.size()];
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < objects.size(); i++) {
			if (objects.get(i) == object)
				continue;
			distance[i] = distance(object, objects.get(i), kindOfDistance);
			order.add(i);
		}
		Collections.sort(order, new Comparator<Integer>() {
			public int compare(Integer a, Integer b) {
				return Double.compare(distance[a], distance[b]);
			}
		});
		List<SearchObject> neighbours = new ArrayList<SearchObject>();
		List<Double> distances = new ArrayList<Double>();
		for (int i = 0; i < Math.min(maxK, order.size()); i++) {
			neighbours.add(objects.get(order.get(i)));
			distances.add(distance[order.get(i)]);
		}
		object.setNeighbours(neighbours, distances);
	}

	/** The outlier factor of each object is its largest local outlier factor for k from minK to maxK. */
	public void computeLOF(int minK, int maxK) {
		for (SearchObject object : objects) {
			double largest = Double.NEGATIVE_INFINITY;
			for (int k = Math.max(minK, 1); k <= Math.max(maxK, 1); k++)
				largest = Math.max(largest, object.localOutlierFactor(k));
			object.setOutlierFactor(largest);
		}
	}

	/**
	 * The kinds, in the order the LOF operator lists them: 0 Euclidean, 1 squared Euclidean,
	 * 2 cosine (1 - cos), 3 inverted cosine (1 / cos), 4 angle.
	 */
	static double distance(SearchObject a, SearchObject b, int kindOfDistance) {
		double squares = 0, product = 0, normA = 0, normB = 0;
		for (int i = 0; i < a.getDimensions(); i++) {
			double x = a.getVektor(i), y = b.getVektor(i);
			squares += (x - y) * (x - y);
			product += x * y;
			normA += x * x;
			normB += y * y;
		}
		double cosine = product / Math.sqrt(normA * normB);
		switch (kindOfDistance) {
		case 0:
			return Math.sqrt(squares);
		case 1:
			return squares;
		case 2:
			return 1 - cosine;
		case 3:
			return 1 / cosine;
		default:
			return Math.acos(Math.max(-1, Math.min(1, cosine)));
		}
	}
}

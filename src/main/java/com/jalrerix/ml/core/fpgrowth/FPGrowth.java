package com.jalrerix.ml.core.fpgrowth;

import java.util.ArrayList;
import java.util.HashMap;

public class FPGrowth {
	private int minSupport;

	/* Node of the FP-tree */
	private static class Node {
		String item;
		int count;
		Node parent;
		HashMap<String, Node> children = new HashMap<String, Node>();

		Node(String item, Node parent)
		{
			this.item = item;
			this.parent = parent;
		}
	}

	public FPGrowth(int minSupport)
	{
		this.minSupport = minSupport;
	}

	/* Prints each frequent itemset that ends with the postfix (null: the empty itemset) and its support */
	public void FPAlgo(ArrayList<ArrayList<String>> transactions, ArrayList<String> postfix)
	{
		if (postfix == null)
			postfix = new ArrayList<String>();
		HashMap<String, Integer> counts = new HashMap<String, Integer>();
		for (ArrayList<String> t : transactions)
			for (String item : t)
				counts.merge(item, 1, Integer::sum);
		ArrayList<String> frequent = new ArrayList<String>();
		for (String item : counts.keySet())
			if (counts.get(item) >= minSupport)
				frequent.add(item);
		frequent.sort((a, b) -> counts.get(a).equals(counts.get(b)) ? a.compareTo(b) : counts.get(b) - counts.get(a));

		//FP-tree of the frequent items in descending count order, with a node list per item
		Node root = new Node(null, null);
		HashMap<String, ArrayList<Node>> header = new HashMap<String, ArrayList<Node>>();
		for (ArrayList<String> t : transactions) {
			Node node = root;
			for (String item : frequent) {
				if (!t.contains(item))
					continue;
				Node child = node.children.get(item);
				if (child == null) {
					child = new Node(item, node);
					node.children.put(item, child);
					header.computeIfAbsent(item, k -> new ArrayList<Node>()).add(child);
				}
				child.count++;
				node = child;
			}
		}

		//least frequent item first
		for (int i = frequent.size() - 1; i >= 0; i--) {
			String item = frequent.get(i);
			ArrayList<String> itemset = new ArrayList<String>(postfix);
			itemset.add(0, item);
			System.out.println(itemset + " : " + counts.get(item));
			//conditional pattern base: the prefix path of each of the item's nodes, once per count
			ArrayList<ArrayList<String>> base = new ArrayList<ArrayList<String>>();
			for (Node n : header.get(item)) {
				ArrayList<String> path = new ArrayList<String>();
				for (Node p = n.parent; p != root; p = p.parent)
					path.add(0, p.item);
				for (int c = 0; c < n.count; c++)
					base.add(path);
			}
			FPAlgo(base, itemset);
		}
	}
}

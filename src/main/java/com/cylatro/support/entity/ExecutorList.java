/*
 * Keeps executors in ascending order() by re-sorting after each add. The sort is stable, so
 * executors with equal order stay in the order they were added.
 */
package com.cylatro.support.entity;

import com.cylatro.executor.AbstractExecutor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The loaded executors, kept in ascending order().
 */
public class ExecutorList implements Iterable<AbstractExecutor> {

	private List<AbstractExecutor> executors = new ArrayList<AbstractExecutor>();

	public void addExecutor(AbstractExecutor executor) {
		executors.add(executor);
		executors.sort(Comparator.comparingInt(AbstractExecutor::order));
	}

	@Override
	public Iterator<AbstractExecutor> iterator() {
		return executors.iterator();
	}

}

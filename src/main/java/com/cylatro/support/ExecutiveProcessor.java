/*
 * Runs each loaded executor in list order, giving each the tuple produced by the one before it;
 * the first executor gets the start-up tuple.
 */
package com.cylatro.support;

import com.cylatro.executor.AbstractExecutor;
import com.cylatro.executor.ExecutorAdapter;
import com.cylatro.support.entity.ExecutorList;
import com.cylatro.tuple.Tuple;

/**
 * Task executor processor
 * 
 *
 */
public class ExecutiveProcessor {
	
	
	public static void perform(Tuple tuple) throws Exception {
		ExecutorList executorList = ExecutorAdapter.getExecutorList();
		for(AbstractExecutor executor : executorList) {
			executor.execute(tuple);
			// If an executor never emits, the next executor receives null.
			tuple = executor.getTuple();
		}
	}
	
}

package com.cylatro.test.chain;

import com.cylatro.annotation.Executive;
import com.cylatro.executor.AbstractExecutor;
import com.cylatro.tuple.Fields;
import com.cylatro.tuple.Tuple;

/**
 * Scanned first, runs second: records the tuple the executor before it emitted.
 */
@Executive
public class AlphaExecutor extends AbstractExecutor {

	@Override
	public void execute(Tuple tuple) {
		ChainTest.calls.add("alpha got " + tuple.getStringByField("from") + " " + tuple.getIntegerByField("interval"));
	}

	@Override
	public int order() {
		return 2;
	}

	@Override
	protected Fields outputFields() {
		return null;
	}

}

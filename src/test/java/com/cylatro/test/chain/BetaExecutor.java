/*
 * Records the run's deploy number and emits a two-value tuple for the next executor.
 */
package com.cylatro.test.chain;

import com.cylatro.annotation.Executive;
import com.cylatro.executor.AbstractExecutor;
import com.cylatro.tuple.Fields;
import com.cylatro.tuple.Tuple;
import com.cylatro.tuple.Values;

/**
 * Scanned second, runs first: emits the run's report.interval to the next executor.
 */
@Executive
public class BetaExecutor extends AbstractExecutor {

	@Override
	public void execute(Tuple tuple) {
		ChainTest.calls.add("beta got deploy " + tuple.getLongByField(DEPLOY_NUM));
		Values values = new Values();
		values.add("beta");
		values.add(tuple.getIntegerByField(REPORT_INTERVAL));
		// The values pair with outputFields by position, so the next executor reads them as from
		// and interval.
		emit(values);
	}

	@Override
	public int order() {
		// Lower than AlphaExecutor's 2, so this executor runs first.
		return 1;
	}

	@Override
	protected Fields outputFields() {
		return new Fields("from", "interval");
	}

}

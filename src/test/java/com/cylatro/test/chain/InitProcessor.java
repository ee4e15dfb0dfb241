package com.cylatro.test.chain;

import com.cylatro.annotation.Processor;
import com.cylatro.tuple.Tuple;

/**
 * Records the tuple its init method is called with.
 */
@Processor(initMethod = "init")
public class InitProcessor {

	Tuple tuple;

	public void init(Tuple tuple) {
		this.tuple = tuple;
	}

}

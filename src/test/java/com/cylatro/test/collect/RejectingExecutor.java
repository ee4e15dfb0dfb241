/*
 * Binds a collect-file run to RejectingProcessor through interfaceClass, the only method it
 * overrides.
 */
package com.cylatro.test.collect;

import com.cylatro.annotation.Executive;
import com.cylatro.executor.CollectFileExecutor;

/**
 * Runs RejectingProcessor over the input files.
 */
@Executive
public class RejectingExecutor extends CollectFileExecutor<RejectingProcessor> {

	@Override
	public Class<RejectingProcessor> interfaceClass() {
		return RejectingProcessor.class;
	}

}

/*
 * Ties a collect-file run to UpperCaseProcessor by returning its class from interfaceClass, the
 * one method it overrides.
 */
package com.cylatro.example;

import com.cylatro.annotation.Executive;
import com.cylatro.executor.CollectFileExecutor;

/**
 * Runs UpperCaseProcessor over every input file.
 */
@Executive
public class UpperCaseExecutor extends CollectFileExecutor<UpperCaseProcessor> {

	@Override
	public Class<UpperCaseProcessor> interfaceClass() {
		return UpperCaseProcessor.class;
	}

}

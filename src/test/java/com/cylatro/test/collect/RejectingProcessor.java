package com.cylatro.test.collect;

import com.cylatro.annotation.Processor;
import com.cylatro.processor.CollectFileProcessor;
import com.cylatro.support.entity.CollectFile;
import com.cylatro.tuple.Tuple;

import java.io.IOException;

/**
 * Takes 700 ms a file, so progress reports go out while it runs; fails every file named *.bad and
 * archives the others.
 */
@Processor
public class RejectingProcessor extends CollectFileProcessor {

	@Override
	public void process(CollectFile file, Tuple tuple) throws Exception {
		Thread.sleep(700);
		if (file.getFileName().endsWith(".bad")) {
			throw new IOException("unreadable " + file.getFileName());
		}
		toArchive(file.getFile(), tuple);
	}

}

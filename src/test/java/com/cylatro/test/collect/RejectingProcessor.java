package com.cylatro.test.collect;

import com.cylatro.annotation.Processor;
import com.cylatro.processor.CollectFileProcessor;
import com.cylatro.support.entity.CollectFile;
import com.cylatro.tuple.Tuple;

import java.io.IOException;

/**
 * Fails every file named *.bad and archives the others.
 */
@Processor
public class RejectingProcessor extends CollectFileProcessor {

	@Override
	public void process(CollectFile file, Tuple tuple) throws Exception {
		if (file.getFileName().endsWith(".bad")) {
			throw new IOException("unreadable " + file.getFileName());
		}
		toArchive(file.getFile(), tuple);
	}

}

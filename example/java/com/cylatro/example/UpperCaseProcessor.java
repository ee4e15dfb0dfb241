package com.cylatro.example;

import com.cylatro.annotation.Processor;
import com.cylatro.io.OutputWriter;
import com.cylatro.processor.CollectFileProcessor;
import com.cylatro.support.entity.CollectFile;
import com.cylatro.tuple.Tuple;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Writes each line of a file upper-cased to every output directory, then archives the file. A
 * file that is not valid UTF-8 throws while being read.
 */
@Processor
public class UpperCaseProcessor extends CollectFileProcessor {

	@Override
	public void process(CollectFile file, Tuple tuple) throws Exception {
		List<String> lines = Files.readAllLines(file.getFile().toPath(), StandardCharsets.UTF_8);
		try (OutputWriter writer = new OutputWriter(tuple, file.getFileName())) {
			for (String line : lines) {
				writer.writerLine(line.toUpperCase());
			}
		}
		toArchive(file.getFile(), tuple);
	}

}

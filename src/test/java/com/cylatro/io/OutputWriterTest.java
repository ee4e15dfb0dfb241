/*
 * Checks that OutputWriter writes each line to a file of the given name in every output.source
 * directory, and that it counts each line once.
 */
package com.cylatro.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cylatro.tuple.Fields;
import com.cylatro.tuple.Tuple;
import com.cylatro.tuple.Values;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Every line goes to the same-named file in each output directory.
 */
public class OutputWriterTest {

	@Test
	void writesEachLineToEveryOutputAndCountsItOnce(@TempDir Path dir) throws Exception {
		Values values = new Values();
		values.add(dir.resolve("one") + "," + dir.resolve("two"));
		Tuple tuple = new Tuple(values, new Fields("output.source"));

		OutputWriter writer = new OutputWriter(tuple, "data.txt");
		writer.writerLine("first");
		writer.writerLine("second");
		writer.close();

		// Two lines written to two directories count as 2, not 4.
		assertEquals(2, writer.getLineNumber());
		assertEquals(List.of("first", "second"), Files.readAllLines(dir.resolve("one/data.txt")));
		assertEquals(List.of("first", "second"), Files.readAllLines(dir.resolve("two/data.txt")));
	}

}

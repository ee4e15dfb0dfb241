/*
 * Tests AbstractExecutor's file helpers: saveError moving a file into an error directory, and the
 * creation and listing of the output.source directories.
 */
package com.cylatro.executor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylatro.tuple.Fields;
import com.cylatro.tuple.Tuple;
import com.cylatro.tuple.Values;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Error moves and the output directories.
 */
public class AbstractExecutorTest {

	@Test
	void saveErrorCreatesTheErrorDirectoryAndReplacesASameNamedFile(@TempDir Path dir) throws Exception {
		Path error = dir.resolve("error");
		// The first move creates the error directory; the second moves a file with the same name,
		// which must replace the one already there.
		AbstractExecutor.saveError(Files.writeString(dir.resolve("bad.txt"), "old"), error.toString());
		Path second = Files.writeString(dir.resolve("bad.txt"), "new");
		AbstractExecutor.saveError(second, error.toString());

		// The source is gone after the move, and the error copy holds the newer contents.
		assertFalse(Files.exists(second));
		assertEquals("new", Files.readString(error.resolve("bad.txt")));
	}

	@Test
	void outputDirectoriesAreMadeAndListed(@TempDir Path dir) throws Exception {
		String one = dir.resolve("one").toString();
		String two = dir.resolve("two").toString();
		Values values = new Values();
		values.add(one + "," + two);
		Tuple tuple = new Tuple(values, new Fields("output.source"));
		// A do-nothing subclass, because only the inherited output helpers are under test.
		AbstractExecutor executor = new AbstractExecutor() {
			@Override
			public void execute(Tuple tuple) {
			}

			@Override
			public int order() {
				return 0;
			}

			@Override
			protected Fields outputFields() {
				return null;
			}
		};

		executor.forceMkOutput(tuple);
		// getOutputs splits output.source on commas and keeps the order given.
		assertArrayEquals(new String[] { one, two }, executor.getOutputs(tuple));
		assertTrue(Files.isDirectory(Path.of(one)) && Files.isDirectory(Path.of(two)));
		// createDir makes directories from any path array, not only from the tuple.
		executor.createDir(new String[] { dir.resolve("three").toString() });
		assertTrue(Files.isDirectory(dir.resolve("three")));
	}

}

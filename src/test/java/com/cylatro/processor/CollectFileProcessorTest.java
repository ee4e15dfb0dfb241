/*
 * Checks that toArchive moves a file into archive.path, creating that directory, and replaces a
 * same-named file already archived.
 */
package com.cylatro.processor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.cylatro.tuple.Fields;
import com.cylatro.tuple.Tuple;
import com.cylatro.tuple.Values;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A done file is moved into archive.path.
 */
public class CollectFileProcessorTest {

	@Test
	void toArchiveCreatesTheArchiveAndReplacesASameNamedFile(@TempDir Path dir) throws Exception {
		Path archive = dir.resolve("archive");
		Path file = Files.writeString(dir.resolve("data.txt"), "new");
		Values values = new Values();
		values.add(archive.toString());
		Tuple tuple = new Tuple(values, new Fields("archive.path"));

		// The tuple needs only archive.path for this call.
		CollectFileProcessor.toArchive(file.toFile(), tuple);
		// A new file at the same source path, so the second move meets data.txt already in the
		// archive.
		Path second = Files.writeString(dir.resolve("data.txt"), "newer");
		CollectFileProcessor.toArchive(second.toFile(), tuple);

		// Moved, not copied: the source file is gone.
		assertFalse(Files.exists(file));
		assertEquals("newer", Files.readString(archive.resolve("data.txt")));
	}

}

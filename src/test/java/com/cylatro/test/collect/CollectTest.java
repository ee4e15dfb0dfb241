package com.cylatro.test.collect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylatro.exception.ServiceException;
import com.cylatro.support.ScheduleApplication;
import com.cylatro.test.PlatformRecorder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 4: a collect run whose failures pass failure.rate. This class is the app: its package holds
 * the executor and the processor.
 */
public class CollectTest {

	@Test
	void failingFilesAreMovedUntilTheFailureRateIsPassed(@TempDir Path dir) throws Exception {
		Path in = Files.createDirectories(dir.resolve("in"));
		for (String name : List.of("a.bad", "b.bad", "c.bad", "d.txt")) {
			Files.writeString(in.resolve(name), name);
		}
		Exception e;
		try (PlatformRecorder platform = new PlatformRecorder()) {
			e = assertThrows(Exception.class, () -> ScheduleApplication.run(CollectTest.class, "deploy.num:7",
					"platform.url:" + platform.url(), "report.interval:1", "input.source:" + in,
					"output.source:" + dir.resolve("out1") + "," + dir.resolve("out2"), "archive.path:" + dir.resolve("archive"),
					"error.path:" + dir.resolve("error"), "failure.rate:0.5", "logging.home:" + dir));
		}

		// 1/4 goes on and so does 2/4, equal to the rate; 3/4 passes it, so d.txt is never reached.
		Throwable cause = ExceptionUtils.getRootCause(e);
		assertTrue(cause instanceof ServiceException);
		assertEquals("Error ratio exceeds threshold [0.5]", cause.getMessage());
		assertEquals(List.of("a.bad", "b.bad", "c.bad"), list(dir.resolve("error")));
		assertEquals(List.of("d.txt"), list(in));
		assertTrue(Files.isDirectory(dir.resolve("out1")) && Files.isDirectory(dir.resolve("out2")));
	}

	private static List<String> list(Path dir) throws Exception {
		try (var files = Files.list(dir)) {
			return files.map(path -> path.getFileName().toString()).sorted().toList();
		}
	}

}

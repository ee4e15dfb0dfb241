/*
 * Runs the example's main against a PlatformRecorder with three input files, then checks the last
 * report, both outputs, the archive, the error folder and the log.
 */
package com.cylatro.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cylatro.support.IEntity;
import com.cylatro.test.PlatformRecorder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The example program run from its main, end to end.
 */
public class ExampleApplicationTest {

	@Test
	void runsTheTaskAndReportsTheResult(@TempDir Path dir) throws Exception {
		Path in = Files.createDirectories(dir.resolve("in"));
		Files.writeString(in.resolve("a.txt"), "hello\nworld\n");
		Files.writeString(in.resolve("b.txt"), "second\n");
		// The lone trailing byte 0xe9 is not valid UTF-8, so reading c.txt throws and it is the
		// run's one failure.
		Files.write(in.resolve("c.txt"), new byte[] { 'c', 'a', 'f', (byte) 0xe9 });
		JSONObject last;
		try (PlatformRecorder platform = new PlatformRecorder()) {
			// With failure.rate 0.5 the run finishes: one failure out of three files is 0.33, not
			// above 0.5, so the final status is SUCCESS.
			ExampleApplication.main(new String[] { "deploy.num:3", "platform.url:" + platform.url(), "report.interval:1",
					"input.source:" + in, "output.source:" + dir.resolve("out1") + "," + dir.resolve("out2"),
					"archive.path:" + dir.resolve("archive"), "error.path:" + dir.resolve("error"), "failure.rate:0.5",
					"logging.home:" + dir.resolve("logs") });
			// Only the last post is read; it is the result sent after any progress reports.
			last = JSON.parseObject(platform.posts.get(platform.posts.size() - 1).body());
		}

		assertEquals(IEntity.SUCCESS, last.getIntValue("status"));
		assertEquals(3, last.getJSONObject("data").getIntValue("totalNumber"));
		assertEquals(1, last.getJSONObject("data").getIntValue("failureNumber"));
		// out2 is the second of the comma-separated output directories, and it gets the same
		// upper-cased lines as out1.
		assertEquals(List.of("HELLO", "WORLD"), Files.readAllLines(dir.resolve("out2/a.txt")));
		assertTrue(Files.exists(dir.resolve("out1/b.txt")) && Files.exists(dir.resolve("archive/b.txt")));
		assertTrue(Files.exists(dir.resolve("error/c.txt")));
		assertTrue(Files.readString(dir.resolve("logs/executor.log")).contains("Task completion"));
	}

}

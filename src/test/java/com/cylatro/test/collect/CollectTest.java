/*
 * Runs a whole collect task once before all tests, with three failing files out of four and
 * failure.rate 0.5. The tests then check the moved files, the thrown failure and the reports the
 * recorder received.
 */
package com.cylatro.test.collect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cylatro.exception.ServiceException;
import com.cylatro.support.IEntity;
import com.cylatro.support.ScheduleApplication;
import com.cylatro.test.PlatformRecorder;
import com.cylatro.test.PlatformRecorder.Post;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A collect run whose failures pass failure.rate, and its reports. This class is the app: its package holds
 * the executor and the processor.
 */
public class CollectTest {

	@TempDir
	static Path dir;

	static Path in;

	/**
	 * The exception the run threw, kept for the tests; its root cause carries the rate message.
	 */
	static Exception e;

	/**
	 * The recorder's post list, still read after the server has stopped.
	 */
	static List<Post> posts;

	@BeforeAll
	static void run() throws Exception {
		in = Files.createDirectories(dir.resolve("in"));
		// By name the three .bad files sort ahead of d.txt, so all the failures come first.
		for (String name : List.of("a.bad", "b.bad", "c.bad", "d.txt")) {
			Files.writeString(in.resolve(name), name);
		}
		try (PlatformRecorder platform = new PlatformRecorder()) {
			e = assertThrows(Exception.class, () -> ScheduleApplication.run(CollectTest.class, "deploy.num:7",
					"platform.url:" + platform.url(), "report.interval:1", "input.source:" + in,
					"output.source:" + dir.resolve("out1") + "," + dir.resolve("out2"), "archive.path:" + dir.resolve("archive"),
					"error.path:" + dir.resolve("error"), "failure.rate:0.5", "logging.home:" + dir, "is.test:"));
			posts = platform.posts;
		}
	}

	@Test
	void failingFilesAreMovedUntilTheFailureRateIsPassed() throws Exception {
		// 1/4 goes on and so does 2/4, equal to the rate; 3/4 passes it, so d.txt is never reached.
		Throwable cause = ExceptionUtils.getRootCause(e);
		assertTrue(cause instanceof ServiceException);
		assertEquals("Error ratio exceeds threshold [0.5]", cause.getMessage());
		// Each failed file was moved to the error directory before the run stopped.
		assertEquals(List.of("a.bad", "b.bad", "c.bad"), list(dir.resolve("error")));
		// d.txt is never processed, so it stays in the input directory and is not archived.
		assertEquals(List.of("d.txt"), list(in));
		// The output directories exist even though nothing is written to them.
		assertTrue(Files.isDirectory(dir.resolve("out1")) && Files.isDirectory(dir.resolve("out2")));
	}

	@Test
	void progressIsReportedWhileRunningAndTheFailureAtTheEnd() {
		List<JSONObject> reports = posts.stream().map(post -> JSON.parseObject(post.body())).toList();
		assertTrue(posts.stream().allMatch(post -> post.path().equals("/component-report-test")));
		// The processor runs 2.1 s, so the 1 s interval sends at least twice before the result.
		assertTrue(reports.stream().filter(report -> report.getIntValue("status") == IEntity.PROCESSING).count() >= 2);
		// The final post carries the result: FAILTURE status, the exception's message and the
		// counts at the stop.
		JSONObject last = reports.get(reports.size() - 1);
		assertEquals(IEntity.FAILTURE, last.getIntValue("status"));
		assertEquals("Error ratio exceeds threshold [0.5]", last.getString("message"));
		// totalNumber counts all four listed files, not only those reached.
		assertEquals(4, last.getJSONObject("data").getIntValue("totalNumber"));
		assertEquals(3, last.getJSONObject("data").getIntValue("failureNumber"));
	}

	/**
	 * Names are sorted so that the comparison does not depend on the order of the directory
	 * listing.
	 */
	private static List<String> list(Path dir) throws Exception {
		try (var files = Files.list(dir)) {
			return files.map(path -> path.getFileName().toString()).sorted().toList();
		}
	}

}

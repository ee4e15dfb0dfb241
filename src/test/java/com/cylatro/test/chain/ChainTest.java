package com.cylatro.test.chain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cylatro.support.APIEngineDriver;
import com.cylatro.support.ReportEngineDriver;
import com.cylatro.support.ScheduleApplication;
import com.cylatro.utils.ProcessorUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Processors created and registered, executors run in order() with the tuple handed
 * on. This class is the app: its package holds the executors and the processor.
 */
public class ChainTest {

	static List<String> calls = new ArrayList<String>();

	@Test
	void processorsAreRegisteredAndExecutorsRunInOrder(@TempDir Path home) throws Exception {
		ScheduleApplication.run(ChainTest.class, "deploy.num:11", "deploy.num:12", " ", "report.interval:3",
				"platform.url:http://localhost", "logging.home:" + home);

		assertEquals(List.of("beta got deploy 12", "alpha got beta 3"), calls);
		InitProcessor processor = ProcessorUtils.getBean(InitProcessor.class);
		assertEquals("3", processor.tuple.getStringByField("report.interval"));
		assertNotNull(ProcessorUtils.getBean(ReportEngineDriver.class));
		assertNotNull(ProcessorUtils.getBean(APIEngineDriver.class));

		// With no arguments the run fails on a missing setting, and that failure is logged.
		assertThrows(Exception.class, () -> ScheduleApplication.run(ChainTest.class));
		assertTrue(Files.readString(home.resolve("executor.log")).contains("Schedule task handling failure"));
	}

}

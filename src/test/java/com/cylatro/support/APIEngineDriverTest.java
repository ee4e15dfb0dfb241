/*
 * Runs APIEngineDriver against a PlatformRecorder. init takes platform.url from the tuple, and
 * send posts a ComponentMessage and converts the answer's data into the requested class.
 */
package com.cylatro.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSON;
import com.cylatro.common.entity.ComponentMessage;
import com.cylatro.common.entity.ResultBean;
import com.cylatro.test.PlatformRecorder;
import com.cylatro.tuple.Fields;
import com.cylatro.tuple.Tuple;
import com.cylatro.tuple.Values;

import org.junit.jupiter.api.Test;

/**
 * A component message posted to the platform's API.
 */
public class APIEngineDriverTest {

	/**
	 * Target type for the answer's data; its public fields take name and size from the JSON.
	 */
	public static class Item {
		public String name;
		public int size;
	}

	@Test
	void sendConvertsTheDataAndGivesNullForAnEmptyAnswer() throws Exception {
		try (PlatformRecorder platform = new PlatformRecorder()) {
			Values values = new Values();
			values.add(platform.url());
			APIEngineDriver driver = new APIEngineDriver();
			driver.init(new Tuple(values, new Fields("platform.url")));
			platform.answer = "{\"code\":200,\"data\":{\"name\":\"box\",\"size\":3}}";

			ResultBean<Item> result = driver.send(new ComponentMessage<String>(5, "ask"), Item.class);

			assertEquals("box", result.getData().name);
			assertEquals(3, result.getData().size);
			// The message goes to the /component/api path under platform.url.
			assertEquals("/component/api", platform.posts.get(0).path());
			assertEquals(5, JSON.parseObject(platform.posts.get(0).body()).getIntValue("deployNum"));
			// An empty answer makes the recorder send no body, and send then returns null instead
			// of a result.
			platform.answer = "";
			assertNull(driver.send(new ComponentMessage<String>(5, "ask"), Item.class));
		}
	}

}

package com.framework.common.utils;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for the framework's utils: hands on to fastjson.
 */
public class JsonUtils {

	public static String serial(Object object) {
		return JSON.toJSONString(object);
	}

	public static <T> T toObject(Class<T> clazz, String json) {
		return JSON.parseObject(json, clazz);
	}

}

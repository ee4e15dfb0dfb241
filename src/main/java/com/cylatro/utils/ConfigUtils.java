package com.cylatro.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reads application.properties from the classpath. It logs nothing, because it is read before
 * logging is set up.
 */
public class ConfigUtils {

	private static Properties properties = new Properties();

	static {
		try (InputStream in = ConfigUtils.class.getClassLoader().getResourceAsStream("application.properties")) {
			if (in != null) {
				properties.load(in);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String getConfig(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

}

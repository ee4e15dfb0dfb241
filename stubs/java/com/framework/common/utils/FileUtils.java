package com.framework.common.utils;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the framework's utils: hands on to commons-io.
 */
public class FileUtils {

	public static void forceMkdir(File directory) throws IOException {
		org.apache.commons.io.FileUtils.forceMkdir(directory);
	}

}

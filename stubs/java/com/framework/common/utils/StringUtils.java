package com.framework.common.utils;

/**
 * Stand-in for the framework's utils: hands on to commons-lang3.
 */
public class StringUtils {

	public static String[] split(String str, String separatorChars) {
		return org.apache.commons.lang3.StringUtils.split(str, separatorChars);
	}

	public static boolean isEmpty(CharSequence cs) {
		return org.apache.commons.lang3.StringUtils.isEmpty(cs);
	}

}

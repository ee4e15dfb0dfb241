package com.framework.common.utils;

/**
 * Stand-in for the framework's utils.
 */
public class StreamUtils {

	/**
	 * Sleeps; an interruption ends the sleep and keeps the thread's interrupted flag.
	 */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

}

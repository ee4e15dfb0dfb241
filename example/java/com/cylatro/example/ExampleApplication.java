package com.cylatro.example;

import com.cylatro.support.ScheduleApplication;

/**
 * Runs the upper-case collect task: arguments are key:value, as in the README.
 */
public class ExampleApplication {

	public static void main(String[] args) throws Exception {
		ScheduleApplication.run(ExampleApplication.class, args);
	}

}

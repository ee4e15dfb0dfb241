/*
 * Entry point for a scheduled task run. It turns key:value arguments into a tuple and points
 * logging at logging.home, or at the current directory if that key is absent. It then loads
 * processors, registers the report and API drivers as beans, loads the Executive classes from the
 * source class's package and runs them in order, logging the elapsed time. Any failure is logged
 * and rethrown wrapped in a plain Exception.
 */
package com.cylatro.support;

import com.framework.common.utils.StringUtils;
import com.cylatro.executor.ExecutorAdapter;
import com.cylatro.tuple.Fields;
import com.cylatro.tuple.Tuple;
import com.cylatro.tuple.Values;
import com.cylatro.utils.ConfigUtils;
import com.cylatro.utils.ProcessorUtils;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Run data business processing tasks
 * 
 *
 */
public class ScheduleApplication {

	private static final String LOG_HOME = "logging.home";
	private static final String LOG_NAME = "logfile.name";
	private static final String SERVER_NAME = "server.name";
	private Class<?> sourceClass;
	
	public ScheduleApplication(Class<?> sourceClass) {
		this.sourceClass = sourceClass;
	}
	
	public static void run(Class<?> sourceClass, String... args) throws Exception {
	    new ScheduleApplication(sourceClass).run(args);
	}
	
	public void run(String... args) throws Exception {
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		Tuple tuple = initTuple(args);
		String logHome = tuple.contains(LOG_HOME) ? tuple.getStringByField(LOG_HOME) : ".";
		// Set before the logger for sourceClass is created, so logging configuration that reads
		// these properties finds them.
		System.setProperty(LOG_HOME, logHome);
		// The log file name comes from server.name in configuration, or is executor if that is not
		// set.
		System.setProperty(LOG_NAME, ConfigUtils.getConfig(SERVER_NAME, "executor"));
		Logger log = LoggerFactory.getLogger(sourceClass);
		try {
			ProcessorUtils.load(sourceClass.getPackage(), tuple);
			ReportEngineDriver reportEngine = new ReportEngineDriver();
			reportEngine.init(tuple);
			APIEngineDriver apiEngineDriver = new APIEngineDriver();
			apiEngineDriver.init(tuple);
			// Both drivers are registered before ExecutorAdapter.load, because CollectFileExecutor
			// fetches ReportEngineDriver from ProcessorUtils when it is constructed.
			ProcessorUtils.putBean(apiEngineDriver);
			ProcessorUtils.putBean(reportEngine);
			ExecutorAdapter.load(sourceClass.getPackage());
			ExecutiveProcessor.perform(tuple);
			stopWatch.stop();
			log.info("Task completion,use time :" + stopWatch.getTime() + "ms");
		} catch (Exception e) {
			log.error("Schedule task handling failure", e);
			throw new Exception(e);
		} 
	}
	
	/**
	 * Each argument is key:value split at the first colon. For example, deploy.num:12 gives field
	 * deploy.num with value 12. Blank arguments are skipped. An argument without a colon throws
	 * StringIndexOutOfBoundsException. With no arguments the tuple is empty.
	 */
	private Tuple initTuple(String... args) {
		if(ArrayUtils.isEmpty(args)) {
			return new Tuple(new Values(), new Fields());
		}
		String[] params = new String[args.length];
		Values values = new Values();
		int index;
		for(int i = 0; i < args.length; i++) {
			if(StringUtils.isEmpty(args[i].trim())) {
				continue;
			}
			index = args[i].indexOf(":");
			// Only the first colon splits, so url:h:80 gives key url and value h:80.
			params[i] = args[i].substring(0, index);
			values.add(args[i].substring(index + 1));
		}
		return new Tuple(values, new Fields(params));
	}
}

package com.cylatro.support;

/**
 * @description: this class means that the argument names of the task executor.
 */
public interface ComptArgsKey {
	
	/**
	 * logging home
	 */
	String LOGGING_HOME = "logging.home";
	/**
	 * Deploy number
	 */
	String DEPLOY_NUM = "deploy.num";
	/**
	 * batch number
	 */
	String BATCH_NUMBER = "batch.number";
	/**
	 * platform url for task management center
	 */
	String PLATFORM_URL = "platform.url";
	/**
	 * report interval for task processing status
	 */
	String REPORT_INTERVAL = "report.interval";
	/**
	 * archive path
	 */
	String ARCHIVE_PATH = "archive.path";
	/**
	 * ftp server host
	 */
	String FTP_HOST = "ftp.host";
	/**
	 * ftp server port
	 */
	String FTP_PORT = "ftp.port";
	/**
	 * ftp server user name
	 */
	String FTP_USERNAME = "ftp.userName";
	/**
	 * ftp server password
	 */
	String FTP_PASSWORD = "ftp.password";
	/**
	 * input path
	 */
	String INPUT_SOURCE = "input.source";
	/**
	 * output path
	 */
	String OUTPUT_SOURCE = "output.source";
	/**
	 * error data path
	 */
	String ERROR_PATH = "error.path";
	/**
	 * file load failure rate
	 */
	String FAIL_RATE = "failure.rate";
	
}

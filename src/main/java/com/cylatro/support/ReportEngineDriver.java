/*
 * Reports processing progress to the platform. init picks the URL and interval from the tuple. On
 * its first call, setReportData starts a background thread that posts a snapshot every interval
 * seconds until shutdown. sendResult stops that loop, waits one second, then posts the final
 * result. Every post goes through one synchronized method, so periodic and final posts never
 * overlap.
 */
package com.cylatro.support;

import com.framework.common.utils.JsonUtils;
import com.framework.common.utils.RestConnection;
import com.framework.common.utils.StreamUtils;
import com.cylatro.common.entity.ReportDataBean;
import com.cylatro.tuple.Tuple;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Result component driver,
 * that send the handling results to the business service platform.
 * 
 */
public class ReportEngineDriver {

	private static final String URL_SUFFIX = "/component/report";
	private static final String URL_SUFFIX_TEST = "/component-report-test";
	
	private Logger log = LoggerFactory.getLogger(getClass());

	private long deployNum;
	private Object reportData;
	/**
	 * Volatile so the sender thread sees the write made by shutdown.
	 */
	private volatile boolean isRunning;
	private String reportUrl;
	private int interval;
	private RestConnection conn;
	private Sender sender;
	private long beginTime;

	public ReportEngineDriver() {
		this.isRunning = true;
	}

	public void init(Tuple tuple) {
		// Only the presence of is.test matters, not its value.
		if(tuple.contains("is.test")) {
			reportUrl = tuple.getStringByField("platform.url") + URL_SUFFIX_TEST;
		}else {
			reportUrl = tuple.getStringByField("platform.url") + URL_SUFFIX;
		}
		
		// In seconds; Sender multiplies it by 1000, so a value of 5 waits 5000 ms between posts.
		interval = tuple.getIntegerByField("report.interval");
		try {
			conn = new RestConnection(reportUrl);
		} catch (Exception e) {
			throw new RuntimeException("create report connection failture", e);
		}
	}

	public void setReportData(long deployNum, Object data) {
		this.reportData = data;
		this.deployNum = deployNum;
		// Later calls only swap the data and deploy number; beginTime keeps the time of the first
		// call.
		if (sender == null) {
			beginTime = System.currentTimeMillis();
			sender = new Sender();
			sender.setName("report-thread");
			sender.setPriority(Thread.MAX_PRIORITY);
			sender.start();
		}
	}

	/**
	 * Send report results,
	 * locked to avoid send result twice for same time
	 */
	private synchronized void sendReport(ReportDataBean<?> data) {
		try {
			String json = JsonUtils.serial(data);
			log.debug("Send report message: " + json);
			String responseJson = conn.doPostJson(json, null);
			log.debug("Response report:" + responseJson);
		} catch (Exception e) {
			log.error("Failed to send the report message", e);
		}
	}

	public void sendResult(ReportDataBean<?> data) {
		shutdown();
		// The sender checks isRunning only before each round, so a round already started may still
		// post; the lock in sendReport keeps that post from overlapping the final one.
		StreamUtils.sleep(1000L);
		sendReport(data);
	}

	/**
	 * set running status to false,
	 * to stop the interval send thread.
	 */
	public void shutdown() {
		isRunning = false;
	}

	/**
	 * interval send the handle result
	 */
	private class Sender extends Thread {
		@Override
		public void run() {
			while (isRunning) {
				try {
					process();
					sleep(interval * 1000);
				} catch (Exception e) {
					log.error("Interval processing results report failure", e);
				}
			}
		}
		
		private void process() {
			if(reportData != null) {
				ReportDataBean<?> resultBean = new ReportDataBean<Object>(deployNum, reportData);
				resultBean.setBeginTime(beginTime);
				sendReport(resultBean);
			}
		}
	}

}

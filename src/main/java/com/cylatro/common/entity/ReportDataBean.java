/*
 * Holds one task report for the platform: deploy number, a status from the IEntity constants,
 * begin time, data and failure message. The one-argument constructor starts as INITIALIZED and the
 * two-argument one as PROCESSING; success() or setException() then sets the final status.
 */
package com.cylatro.common.entity;

import com.cylatro.support.IEntity;

/**
 * A progress or result report of a task, sent to the platform.
 *
 * @param <T> the report's data
 */
public class ReportDataBean<T> implements IEntity {

	private static final long serialVersionUID = 6027316925374390465L;

	private long deployNum;

	private int status;

	private long beginTime;

	private T data;

	private String message;

	public ReportDataBean(long deployNum) {
		this.deployNum = deployNum;
		this.status = INITIALIZED;
	}

	public ReportDataBean(long deployNum, T data) {
		this.deployNum = deployNum;
		this.data = data;
		this.status = PROCESSING;
	}

	public void success() {
		status = SUCCESS;
	}

	public void setException(Exception e) {
		status = FAILTURE;
		// The message is the exception's own, so it is null when the exception carries none.
		message = e.getMessage();
	}

	public long getDeployNum() {
		return deployNum;
	}

	public int getStatus() {
		return status;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

}

package com.cylatro.common.entity;

/**
 * A message sent to the platform's component API.
 *
 * @param <T> the message's data
 */
public class ComponentMessage<T> {

	private long deployNum;

	private T data;

	public ComponentMessage(long deployNum, T data) {
		this.deployNum = deployNum;
		this.data = data;
	}

	public long getDeployNum() {
		return deployNum;
	}

	public T getData() {
		return data;
	}

}

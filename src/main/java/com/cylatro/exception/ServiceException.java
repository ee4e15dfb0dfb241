package com.cylatro.exception;

/**
 * Unchecked exception of the task framework and its executors.
 */
public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 4719640535428718395L;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

}

/*
 * Unchecked exception used to rethrow checked failures, such as BeanUtils errors in BaseDTO,
 * without forcing callers to declare them.
 */
package com.lantavio.common.exception;

/**
 * 应用异常
 */
public class ApplicationException extends RuntimeException {

	public ApplicationException(String message) {
		super(message);
	}

	public ApplicationException(Throwable cause) {
		super(cause);
	}

	public ApplicationException(String message, Throwable cause) {
		super(message, cause);
	}
}

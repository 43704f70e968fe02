/*
 * Unchecked wallet failure, so callers need not declare it; the second constructor also keeps the
 * underlying cause.
 */
package com.zalritro.wallet.exception;

public class WalletException extends RuntimeException{

	private static final long serialVersionUID = 1L;

	public WalletException(String message) {
		super(message);
	}

	public WalletException(String message, Throwable exception) {
		super(message, exception);
	}
}

/*
 * Interface holding status message constants for wallet outcomes; implementing classes inherit
 * them directly.
 */
package com.zalritro.wallet.util;

public interface WalletStatusMessage {

	public static final String SUCCESS = "";
	
	public static final String FAILURE = "";
	
	public static final String DB_ERROR = "";
	
	public static final String NETWORK_ERROR = "";
}

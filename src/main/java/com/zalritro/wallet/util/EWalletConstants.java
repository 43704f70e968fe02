/*
 * Shared string constants for wallet calls: an HTTP method name and a response code.
 */
package com.zalritro.wallet.util;

public class EWalletConstants {
	


	public static final String POST = "Post";
	public static final String RES_CODE_ALREADY_REDEEMED = "301";

}

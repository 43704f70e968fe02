/*
 * Distinguishes e-cash that can expire from e-cash that cannot.
 */
package com.zalritro.wallet.enums;

public enum ECashType {
	
	NON_EXPIRABLE,
	
	EXPIRABLE;
}

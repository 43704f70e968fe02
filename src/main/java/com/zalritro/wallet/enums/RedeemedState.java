package com.zalritro.wallet.enums;

/**
 * Enumeration of valid redemption states.
 */
public enum RedeemedState {

	/**
	 * Order of constants fixes their ordinal values.
	 */
	LOCKED,
	
	REDEEMED,
	
	REVERSED;
}

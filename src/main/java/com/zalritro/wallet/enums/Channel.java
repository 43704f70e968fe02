package com.zalritro.wallet.enums;

/**
 * Enumeration of valid channels.
 */
public enum Channel {

	Desktop,
	
	WAP,
	
	Mobile,
	
	Tablet,
	
	SAPG, 
	
	Mini;
}

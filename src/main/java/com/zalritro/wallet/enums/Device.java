package com.zalritro.wallet.enums;

/**
 * Enumeration of valid devices.
 */
public enum Device {

	Android,
	
	Ios, 
	
	Windows;
}

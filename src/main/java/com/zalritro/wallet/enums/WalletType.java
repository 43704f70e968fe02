package com.zalritro.wallet.enums;

/**
 * Type of wallet - M-cash E-cash etc.
 */
public enum WalletType{

	M,
	
	E;
}

package com.zalritro.wallet.enums;

/**
 * Action to be performed on wallet, either debit or credit.
 */
public enum WalletAction {

	DEBIT,
	
	CREDIT
	;
}

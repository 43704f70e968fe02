/*
 * Names the kinds of wallet activity, such as booking, refund and expiry.
 */
package com.zalritro.wallet.enums;

public enum Activity {

	BOOK,
	
	CANCEL,
	
	WELCOME,
	
	WELCOME_CRP,
	
	REFUND,
	
	AGENT_ADD,
	
	AGENT_DEDUCT,
	
	PROMO,
	
	MCASH,
	
	MYECASH,
	
	INVITE,
	
	CANCELREFUND,
	
	EXPIRED;
}

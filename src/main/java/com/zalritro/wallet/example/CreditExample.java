package com.zalritro.wallet.example;

import com.zalritro.wallet.beans.req.AddECashRQ;
import com.zalritro.wallet.beans.req.GetECashRQ;
import com.zalritro.wallet.client.WalletJsonClient;
import com.zalritro.wallet.enums.Activity;
import com.zalritro.wallet.enums.ECashType;
import com.zalritro.wallet.enums.WalletType;

/**
 * Example: credits the non-expirable e-cash given on the command line to an email and prints the
 * balance as JSON. Arguments: EMAIL AMOUNT_IN_PAISA.
 */
public class CreditExample {

	public static void main(String[] args) {
		WalletJsonClient walletJsonClient = new WalletJsonClient();

		AddECashRQ addECashRQ = new AddECashRQ();
		addECashRQ.setEmail(args[0]);
		addECashRQ.setAmountInPaisa(Long.parseLong(args[1]));
		addECashRQ.seteCashType(ECashType.NON_EXPIRABLE);
		addECashRQ.setWalletType(WalletType.E);
		addECashRQ.setActivity(Activity.AGENT_ADD);
		System.out.println("Credit: " + walletJsonClient.addECash(addECashRQ));

		GetECashRQ getECashRQ = new GetECashRQ();
		getECashRQ.setEmail(args[0]);
		System.out.println("Balance: " + walletJsonClient.getECash(getECashRQ));
	}
}

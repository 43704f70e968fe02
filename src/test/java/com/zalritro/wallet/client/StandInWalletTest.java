package com.zalritro.wallet.client;

import com.zalritro.wallet.beans.req.AddECashRQ;
import com.zalritro.wallet.beans.req.GetECashRQ;
import com.zalritro.wallet.beans.resp.AddECashRS;
import com.zalritro.wallet.enums.Activity;
import com.zalritro.wallet.enums.ECashType;
import com.zalritro.wallet.enums.WalletType;

import org.junit.Before;
import org.junit.BeforeClass;

import walletserver.WalletServer;

/**
 * Starts the stand-in wallet server from stubs/ on a free port and points the client at it. Each
 * test class runs in a JVM of its own, so the url is read from here before the first WalletClient.
 */
public abstract class StandInWalletTest {

	protected WalletClient client;

	@BeforeClass
	public static void startStandIn() throws Exception {
		int port = WalletServer.start(0).getAddress().getPort();
		System.setProperty("wallet.url", "http://localhost:" + port + "/wallet");
	}

	@Before
	public void makeClient() {
		client = new WalletClient();
	}

	/** Credits 5000 expirable e-cash to wallet M and 3000 non-expirable to wallet E. */
	protected void creditTwoKinds(String email) {
		credit(email, 5000, ECashType.EXPIRABLE, WalletType.M, "2027-12-31");
		credit(email, 3000, ECashType.NON_EXPIRABLE, WalletType.E, null);
	}

	protected AddECashRS credit(String email, long amount, ECashType type, WalletType wallet, String expiry) {
		AddECashRQ rq = new AddECashRQ();
		rq.setEmail(email);
		rq.setAmountInPaisa(amount);
		rq.seteCashType(type);
		rq.setWalletType(wallet);
		rq.setExpiryDate(expiry);
		rq.setActivity(Activity.PROMO);
		return client.addECash(rq);
	}

	protected static GetECashRQ getECashRQ(String email) {
		GetECashRQ rq = new GetECashRQ();
		rq.setEmail(email);
		return rq;
	}
}

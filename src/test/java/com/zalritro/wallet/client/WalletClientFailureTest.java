/*
 * Checks that a post failing in the HTTP layer comes back as a failed response bean with an error
 * message, rather than as an exception.
 */
package com.zalritro.wallet.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalritro.wallet.beans.req.AddECashRQ;
import com.zalritro.wallet.beans.resp.AddECashRS;
import com.zalritro.wallet.enums.Activity;
import com.zalritro.wallet.enums.ECashType;
import com.zalritro.wallet.enums.WalletType;

import java.net.ServerSocket;

import org.junit.Test;

public class WalletClientFailureTest {

	@Test
	public void callToUrlWithNothingListeningComesBackAsFailure() throws Exception {
		int port;
		// Binding port 0 and closing the socket straight away yields a port that is very likely
		// free, so nothing listens when the client posts.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("wallet.url", "http://localhost:" + port + "/wallet");
		AddECashRQ rq = new AddECashRQ();
		rq.setEmail("nobody@example.com");
		rq.setAmountInPaisa(100);
		rq.seteCashType(ECashType.NON_EXPIRABLE);
		rq.setWalletType(WalletType.E);
		rq.setActivity(Activity.PROMO);

		AddECashRS rs = new WalletClient().addECash(rq);

		assertFalse(rs.isStatus());
		// The template rendered and the post failed in the HTTP layer.
		assertTrue(rs.getResponseMsg(), rs.getResponseMsg().startsWith("Error occurred during invoking EWallet service"));
	}
}

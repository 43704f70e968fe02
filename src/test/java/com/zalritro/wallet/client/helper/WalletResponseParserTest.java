/*
 * Feeds hand-written response XML straight to WalletResponseParser, with no server involved. The
 * tests pin down how it handles detail it cannot read, transaction lists spread over several
 * lines, and the already-redeemed answer.
 */
package com.zalritro.wallet.client.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zalritro.wallet.beans.resp.AddECashRS;
import com.zalritro.wallet.beans.resp.GetRedeemedECashRS;
import com.zalritro.wallet.beans.resp.GetTransactionsRS;
import com.zalritro.wallet.beans.resp.RedeemAuthECashRS;

import org.junit.Test;

public class WalletResponseParserTest {

	private WalletResponseParser parser = new WalletResponseParser();

	@Test
	public void unreadableDetailFallsBackToTheInnerStatus() {
		// The outer status is Success, but the inner block says Failure and its ECash is not a
		// number. The result is expected to take the inner status and message and to carry no
		// e-cash list.
		AddECashRS rs = parser.parseAddECashRSXml("<YT_Add_ECash_RS><status>Success</status><responseMsg>OK</responseMsg>"
				+ "<Add_ECash_RS><status>Failure</status><responseMsg>bad amount</responseMsg>"
				+ "<add_ecash TransactionId=\"T1\" ECash=\"ten\" ECashType=\"nexp\"/></Add_ECash_RS></YT_Add_ECash_RS>");
		assertFalse(rs.isStatus());
		assertEquals("bad amount", rs.getResponseMsg());
		assertNull(rs.geteCashList());

		// The same fallback for a redeemed-ecash answer whose total ECash cannot be parsed: the
		// inner message wins.
		GetRedeemedECashRS redeemed = parser.parseGetRedeemedECashRS("<YT_Get_Redeemed_ECash_RS><status>Success</status>"
				+ "<Get_Redeemed_ECash_RS><status>Failure</status><responseMsg>bad total</responseMsg>"
				+ "<redeemed_ecash_rs><total ECash=\"x\"/></redeemed_ecash_rs></Get_Redeemed_ECash_RS></YT_Get_Redeemed_ECash_RS>");
		assertEquals("bad total", redeemed.getResponseMsg());
	}

	@Test
	public void transactionsWrittenOnSeveralLinesAreAllRead() {
		// Newlines and indentation between elements must not stop later transaction rows from
		// being read, so both rows and the second one's amount are checked.
		GetTransactionsRS rs = parser.parseGetTransactionsRSXml("<YT_Get_Transactions_RS>\n <status>Success</status>\n"
				+ " <Get_Transactions_RS>\n  <transaction TransactionId=\"T1\" ActivityCode=\"REFUND\" ECash=\"100\"/>\n"
				+ "  <transaction TransactionId=\"T2\" ActivityCode=\"REFUND\" ECash=\"40\"/>\n </Get_Transactions_RS>\n</YT_Get_Transactions_RS>");
		assertEquals(2, rs.getTransactions().size());
		assertEquals("T2", rs.getTransactions().get(1).getTransactionId());
		assertEquals(40, rs.getTransactions().get(1).geteCash().getAmountInPaisa());
	}

	@Test
	public void alreadyRedeemedBookingCarriesTheRedeemedECash() {
		// A Failure answer with responseCode 301 must still have its redeemed e-cash filled from
		// the attributes of redeemed_ecash.
		RedeemAuthECashRS rs = parser.parseRedeemAuthECashRS("<YT_Redeem_Auth_ECash_RS><status>Failure</status>"
				+ "<responseMsg>Booking already redeemed</responseMsg><responseCode>301</responseCode>"
				+ "<redeemed_ecash ECash=\"2500\" WalletTransactionId=\"W7\" Mode=\"REDEEMED\"/></YT_Redeem_Auth_ECash_RS>");
		assertFalse(rs.isStatus());
		assertEquals("301", rs.getResponseCode());
		assertEquals(2500, rs.getRedeemedEcash().getAmountInPaisa());
		assertEquals("W7", rs.getRedeemedEcash().getWalletId());
		assertEquals("REDEEMED", rs.getRedeemedEcash().getMode());
	}
}

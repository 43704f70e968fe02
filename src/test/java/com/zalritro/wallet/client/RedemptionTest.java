/*
 * Exercises two-step redemption through WalletClient against the in-memory wallet server. Auth
 * locks an amount for a booking reference and returns a wallet id; capture, reverse or refund then
 * act on that lock. Each test seeds 8000 (5000 expirable, 3000 non-expirable) under its own email,
 * and every auth asks for 6000. Because 6000 is more than the expirable 5000, every capture draws
 * on both kinds.
 */
package com.zalritro.wallet.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalritro.wallet.beans.req.GetRedeemedECashRQ;
import com.zalritro.wallet.beans.req.GetRefundECashRQ;
import com.zalritro.wallet.beans.req.GetTransactionsRQ;
import com.zalritro.wallet.beans.req.GetUsedECashRQ;
import com.zalritro.wallet.beans.req.RedeemAuthECashRQ;
import com.zalritro.wallet.beans.req.RedeemCapECashRQ;
import com.zalritro.wallet.beans.req.RefundECashRQ;
import com.zalritro.wallet.beans.req.ReverseAuthRQ;
import com.zalritro.wallet.beans.resp.GetECashRS;
import com.zalritro.wallet.beans.resp.GetRefundECashRS;
import com.zalritro.wallet.beans.resp.GetTransactionsRS;
import com.zalritro.wallet.beans.resp.RedeemAuthECashRS;
import com.zalritro.wallet.beans.resp.RedeemCapECashRS;
import com.zalritro.wallet.beans.resp.RefundECashRS;
import com.zalritro.wallet.beans.resp.ReverseAuthRS;
import com.zalritro.wallet.enums.Activity;
import com.zalritro.wallet.enums.ECashType;

import java.util.List;

import org.junit.Test;

public class RedemptionTest extends StandInWalletTest {

	@Test
	public void captureTakesExpirableFirstFromBothKinds() {
		creditTwoKinds("capture@example.com");
		RedeemAuthECashRS auth = auth("capture@example.com", "PNR-C");
		assertTrue(auth.isStatus());
		assertEquals(6000, auth.getAmountInPaisa());

		// Capture is addressed by the wallet id that the auth returned, not by the booking
		// reference.
		RedeemCapECashRS captured = capture("capture@example.com", auth.getWalletId());
		assertTrue(captured.isStatus());
		assertEquals(6000, captured.getAmountInPaisa());
		assertEquals(ECashType.EXPIRABLE, captured.geteCashList().get(0).geteCashType());
		// The whole 5000 expirable is taken before 1000 non-expirable, the same order a deduct
		// uses.
		assertEquals(5000, captured.geteCashList().get(0).getAmountInPaisa());
		assertEquals(1000, captured.geteCashList().get(1).getAmountInPaisa());

		GetECashRS.ECash total = client.getECash(getECashRQ("capture@example.com")).getTotalEcash();
		// 8000 - 6000 leaves 2000, both current and redeemable, while redeemed counts the 6000
		// captured.
		assertEquals(2000, total.getCurrentECashInPaisa());
		assertEquals(2000, total.getRedeemableECashInPaisa());
		assertEquals(6000, total.getRedeemedECashInPaisa());
	}

	@Test
	public void reverseReleasesTheLock() {
		creditTwoKinds("reverse@example.com");
		RedeemAuthECashRS auth = auth("reverse@example.com", "PNR-R");
		// While locked, the 6000 still counts in the current balance but not in the redeemable
		// one: 8000 - 6000 = 2000.
		assertEquals(2000, client.getECash(getECashRQ("reverse@example.com")).getTotalEcash().getRedeemableECashInPaisa());

		ReverseAuthRQ rq = new ReverseAuthRQ();
		rq.setEmail("reverse@example.com");
		rq.setWalletId(auth.getWalletId());
		ReverseAuthRS reversed = client.reverseAuth(rq);
		assertTrue(reversed.isStatus());
		assertEquals(6000, reversed.getAmountInPaisa());
		GetECashRS.ECash total = client.getECash(getECashRQ("reverse@example.com")).getTotalEcash();
		// Reversal only releases the lock and moves no e-cash, so current and redeemable both
		// return to 8000.
		assertEquals(8000, total.getCurrentECashInPaisa());
		assertEquals(8000, total.getRedeemableECashInPaisa());
	}

	@Test
	public void secondAuthOfCapturedBookingAnswers301() {
		creditTwoKinds("again@example.com");
		String walletId = auth("again@example.com", "PNR-A").getWalletId();
		capture("again@example.com", walletId);

		// A second auth for a booking that is already captured is refused with code 301. It
		// carries the earlier redemption's amount, wallet id and mode instead of locking more.
		RedeemAuthECashRS again = auth("again@example.com", "PNR-A");
		assertFalse(again.isStatus());
		assertEquals("301", again.getResponseCode());
		assertEquals(6000, again.getRedeemedEcash().getAmountInPaisa());
		assertEquals(walletId, again.getRedeemedEcash().getWalletId());
		assertEquals("REDEEMED", again.getRedeemedEcash().getMode());
	}

	@Test
	public void partialRefundShowsInRefundableRedeemedAndUsed() {
		creditTwoKinds("refund@example.com");
		capture("refund@example.com", auth("refund@example.com", "PNR-F").getWalletId());
		RefundECashRQ refund = new RefundECashRQ();
		refund.setEmail("refund@example.com");
		refund.setSourceId("PNR-F");
		// 1500 of the 6000 captured is returned. Refunds are addressed by booking reference, not
		// by wallet id.
		refund.setAmountInPaisa(1500);
		RefundECashRS refunded = client.refundECash(refund);
		assertTrue(refunded.isStatus());
		assertEquals(1500, refunded.getAmountInPaisa());

		GetRefundECashRQ refundable = new GetRefundECashRQ();
		refundable.setEmail("refund@example.com");
		refundable.setSourceId("PNR-F");
		GetRefundECashRS left = client.getRefundECash(refundable);
		// Refundable is 6000 - 1500 = 4500. The refund went back to the expirable part first, so
		// the expirable row left is 5000 - 1500 = 3500.
		assertEquals(4500, left.getAmountInPaisa());
		assertEquals(3500, left.getECashList().get(0).getAmountInPaisa());
		GetRedeemedECashRQ redeemed = new GetRedeemedECashRQ();
		redeemed.setEmail("refund@example.com");
		redeemed.setSourceId("PNR-F");
		// Redeemed for the booking stays at the 6000 captured, while used is redeemed less
		// refunded: 6000 - 1500 = 4500.
		assertEquals(6000, client.getRedeemedECash(redeemed).getTotalEcash().getAmountInPaisa());
		GetUsedECashRQ used = new GetUsedECashRQ();
		used.setEmail("refund@example.com");
		assertEquals(4500, client.getUsedECash(used).getTotalUsedEcashInPaisa());

		GetTransactionsRQ history = new GetTransactionsRQ();
		history.setEmail("refund@example.com");
		List<GetTransactionsRS.Transaction> rows = client.getTransactions(history).getTransactions();
		// The second-last row is part of the capture debit and the last is the refund credit. The
		// balance after the refund is 2000 + 1500 = 3500.
		assertEquals(Activity.BOOK, rows.get(rows.size() - 2).getActivity());
		assertEquals(Activity.REFUND, rows.get(rows.size() - 1).getActivity());
		assertEquals(3500, rows.get(rows.size() - 1).getBalanceLeftInPaisa());
	}

	@Test
	public void captureOfUnknownIdFails() {
		creditTwoKinds("unknown@example.com");
		// No auth ever produced W-none, so capture finds no lock under that id and fails.
		RedeemCapECashRS captured = capture("unknown@example.com", "W-none");
		assertFalse(captured.isStatus());
		assertEquals("No locked e-cash under WalletTransactionId W-none", captured.getResponseMsg());
	}

	/**
	 * Always asks for 6000 under the given booking reference.
	 */
	private RedeemAuthECashRS auth(String email, String pnr) {
		RedeemAuthECashRQ rq = new RedeemAuthECashRQ();
		rq.setEmail(email);
		rq.setSourceId(pnr);
		rq.setAmountInPaisa(6000);
		return client.redeemAuthECash(rq);
	}

	private RedeemCapECashRS capture(String email, String walletId) {
		RedeemCapECashRQ rq = new RedeemCapECashRQ();
		rq.setEmail(email);
		rq.setWalletId(walletId);
		return client.redeemCapECash(rq);
	}
}

/*
 * Drives WalletClient against the in-memory wallet server that the parent class starts once per
 * class. It checks credits, the balance per e-cash type and wallet, deducts, history and account
 * transfer. The server keeps its accounts for the whole class, so each test works under its own
 * email and no test's totals depend on what another has done.
 */
package com.zalritro.wallet.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalritro.wallet.beans.req.DeductECashRQ;
import com.zalritro.wallet.beans.req.GetTransactionsRQ;
import com.zalritro.wallet.beans.req.GetTransferAccountRQ;
import com.zalritro.wallet.beans.resp.AddECashRS;
import com.zalritro.wallet.beans.resp.DeductECashRS;
import com.zalritro.wallet.beans.resp.GetECashRS;
import com.zalritro.wallet.beans.resp.GetTransactionsRS;
import com.zalritro.wallet.enums.Activity;
import com.zalritro.wallet.enums.ECashType;
import com.zalritro.wallet.enums.WalletAction;
import com.zalritro.wallet.enums.WalletType;

import net.sf.json.JSONObject;

import org.junit.Test;

public class CreditSideTest extends StandInWalletTest {

	@Test
	public void creditsShowInTheBalancePerTypeAndWallet() {
		// The first credit also opens the account, so no setup call comes before it. The expiry
		// date is given because the server refuses an expirable credit that has none.
		AddECashRS added = credit("add@example.com", 5000, ECashType.EXPIRABLE, WalletType.M, "2027-12-31");
		assertTrue(added.isStatus());
		assertEquals(5000, added.geteCashList().get(0).getAmountInPaisa());
		assertEquals(ECashType.EXPIRABLE, added.geteCashList().get(0).geteCashType());
		credit("add@example.com", 3000, ECashType.NON_EXPIRABLE, WalletType.E, null);

		GetECashRS balance = client.getECash(getECashRQ("add@example.com"));
		assertTrue(balance.isStatus());
		// 8000 is the 5000 expirable plus the 3000 non-expirable. The type list is expected with
		// the expirable entry first, and each wallet breakup in M, E order.
		assertEquals(8000, balance.getTotalEcash().getCurrentECashInPaisa());
		GetECashRS.ECash expirable = balance.getECashList().get(0);
		assertEquals(ECashType.EXPIRABLE, expirable.geteCashType());
		assertEquals(5000, expirable.getRedeemableECashInPaisa());
		assertEquals(WalletType.M, expirable.getWalletBreakupList().get(0).getWalletType());
		assertEquals(5000L, (long) expirable.getWalletBreakupList().get(0).getCurrentECashInPaisa());
		GetECashRS.ECash nonExpirable = balance.getECashList().get(1);
		assertEquals(3000, nonExpirable.getCurrentECashInPaisa());
		// The non-expirable credit went to wallet E, so it sits at breakup index 1, while wallet M
		// at index 0 holds zero.
		assertEquals(3000L, (long) nonExpirable.getWalletBreakupList().get(1).getCurrentECashInPaisa());
	}

	@Test
	public void deductTakesExpirableFirstAndFailsWhenShort() {
		creditTwoKinds("deduct@example.com");
		// Of the 8000, the 6000 deduct takes all 5000 expirable first and then 1000 non-expirable,
		// leaving 0 expirable and 2000 non-expirable.
		DeductECashRS deducted = client.deductECash(deductRQ("deduct@example.com", 6000));
		assertTrue(deducted.isStatus());
		assertEquals(6000, deducted.getAmountInPaisa());
		GetECashRS balance = client.getECash(getECashRQ("deduct@example.com"));
		assertEquals(2000, balance.getTotalEcash().getCurrentECashInPaisa());
		assertEquals(0, balance.getECashList().get(0).getCurrentECashInPaisa());
		assertEquals(2000, balance.getECashList().get(1).getCurrentECashInPaisa());

		// 2001 is one more than the 2000 left, so the deduct is refused, and the message gives
		// both the available and the asked amount.
		DeductECashRS refused = client.deductECash(deductRQ("deduct@example.com", 2001));
		assertFalse(refused.isStatus());
		assertEquals("Insufficient redeemable e-cash: 2000 available, 2001 asked", refused.getResponseMsg());
	}

	@Test
	public void historyListsCreditsAndDebitsWithBalanceLeft() {
		creditTwoKinds("history@example.com");
		client.deductECash(deductRQ("history@example.com", 1000));
		GetTransactionsRQ rq = new GetTransactionsRQ();
		rq.setEmail("history@example.com");
		GetTransactionsRS history = client.getTransactions(rq);
		assertTrue(history.isStatus());
		// Three rows: the two credits and one debit. The 1000 debit comes wholly out of the
		// expirable 5000, so it makes a single row rather than one per kind.
		assertEquals(3, history.getTransactions().size());
		// Rows run oldest first, so index 1 is the 3000 credit, after which the balance is 5000 +
		// 3000 = 8000; the debit then leaves 7000.
		GetTransactionsRS.Transaction second = history.getTransactions().get(1);
		assertEquals(WalletAction.CREDIT, second.getWalletAction());
		assertEquals(Activity.PROMO, second.getActivity());
		assertEquals(3000, second.geteCash().getAmountInPaisa());
		assertEquals(8000, second.getBalanceLeftInPaisa());
		GetTransactionsRS.Transaction debit = history.getTransactions().get(2);
		assertEquals(WalletAction.DEBIT, debit.getWalletAction());
		assertEquals(Activity.AGENT_DEDUCT, debit.getActivity());
		assertEquals(ECashType.EXPIRABLE, debit.geteCash().geteCashType());
		assertEquals(7000, debit.getBalanceLeftInPaisa());
	}

	@Test
	public void transferMovesTheAccountUnlessTheNewEmailHasOne() {
		creditTwoKinds("old@example.com");
		credit("taken@example.com", 100, ECashType.NON_EXPIRABLE, WalletType.E, null);
		assertFalse(client.transferAccount(transferRQ("old@example.com", "taken@example.com")).isStatus());

		// After the move the whole 8000 answers under the new email, and the old email has no
		// account at all.
		assertTrue(client.transferAccount(transferRQ("old@example.com", "new@example.com")).isStatus());
		assertEquals(8000, client.getECash(getECashRQ("new@example.com")).getTotalEcash().getCurrentECashInPaisa());
		GetECashRS old = client.getECash(getECashRQ("old@example.com"));
		assertFalse(old.isStatus());
		assertEquals("No wallet account for old@example.com", old.getResponseMsg());
	}

	@Test
	public void jsonBalanceCarriesStatusAndAmounts() {
		creditTwoKinds("json@example.com");
		JSONObject json = JSONObject.fromObject(new WalletJsonClient().getECash(getECashRQ("json@example.com")));
		assertTrue(json.getBoolean("status"));
		assertEquals(8000, json.getJSONObject("totalEcash").getLong("currentECashInPaisa"));
		// Index 1 of ECashList is the non-expirable row, and all of its 3000 is redeemable because
		// nothing is locked.
		assertEquals(3000, json.getJSONArray("ECashList").getJSONObject(1).getLong("redeemableECashInPaisa"));
	}

	private static DeductECashRQ deductRQ(String email, long amount) {
		DeductECashRQ rq = new DeductECashRQ();
		rq.setEmail(email);
		rq.setAmountInPaisa(amount);
		return rq;
	}

	private static GetTransferAccountRQ transferRQ(String email, String newEmail) {
		GetTransferAccountRQ rq = new GetTransferAccountRQ();
		rq.setEmail(email);
		rq.setNewEmail(newEmail);
		return rq;
	}
}

/*
 * Exposes the wallet operations as JSON strings: each method passes its request bean to the
 * matching WalletClient call and serializes the returned response bean with json-lib's
 * JSONObject.fromObject. Since WalletClient turns failures into status-false beans, a failed
 * remote call still comes back as a JSON object carrying the status and message fields rather than
 * as an exception.
 */
package com.zalritro.wallet.client;

import com.zalritro.wallet.beans.req.AddECashRQ;
import com.zalritro.wallet.beans.req.DeductECashRQ;
import com.zalritro.wallet.beans.req.GetECashRQ;
import com.zalritro.wallet.beans.req.GetRedeemedECashRQ;
import com.zalritro.wallet.beans.req.GetRefundECashRQ;
import com.zalritro.wallet.beans.req.GetTransactionsRQ;
import com.zalritro.wallet.beans.req.GetUsedECashRQ;
import com.zalritro.wallet.beans.req.RedeemAuthECashRQ;
import com.zalritro.wallet.beans.req.RedeemCapECashRQ;
import com.zalritro.wallet.beans.req.RefundECashRQ;
import com.zalritro.wallet.beans.req.ReverseAuthRQ;
import com.zalritro.wallet.beans.resp.AddECashRS;
import com.zalritro.wallet.beans.resp.DeductECashRS;
import com.zalritro.wallet.beans.resp.GetECashRS;
import com.zalritro.wallet.beans.resp.GetRedeemedECashRS;
import com.zalritro.wallet.beans.resp.GetRefundECashRS;
import com.zalritro.wallet.beans.resp.GetTransactionsRS;
import com.zalritro.wallet.beans.resp.GetUsedECashRS;
import com.zalritro.wallet.beans.resp.RedeemAuthECashRS;
import com.zalritro.wallet.beans.resp.RedeemCapECashRS;
import com.zalritro.wallet.beans.resp.RefundECashRS;
import com.zalritro.wallet.beans.resp.ReverseAuthRS;

import net.sf.json.JSONObject;

public class WalletJsonClient {

	/**
	 * Created with each WalletJsonClient; the first WalletClient built loads the shared Spring
	 * context, and a context or bean lookup failure surfaces from this field's initialization.
	 */
	private WalletClient walletClient = new WalletClient();

	public String addECash(AddECashRQ addECashRQ) {
		AddECashRS addECashRS = walletClient.addECash(addECashRQ);
		// fromObject reads the response bean through its getters, so nested beans and lists become
		// nested JSON objects and arrays, with property names following the getter names.
		return JSONObject.fromObject(addECashRS).toString();
	}

	public String deductECash(DeductECashRQ deductECash) {
		DeductECashRS deductECashRS = walletClient.deductECash(deductECash);
		return JSONObject.fromObject(deductECashRS).toString();
	}

	public String getECash(GetECashRQ getECash) {
		GetECashRS getECashRS = walletClient.getECash(getECash);
		// GetECashRS nests ECash and Wallet beans, so the result holds a totalEcash object and an
		// array of entries, each with its own walletBreakupList array.
		return JSONObject.fromObject(getECashRS).toString();
	}

	public String getRefundECash(GetRefundECashRQ getRefundECash) {
		GetRefundECashRS getRefundECashRS = walletClient
				.getRefundECash(getRefundECash);
		return JSONObject.fromObject(getRefundECashRS).toString();
	}

	public String getTransactions(GetTransactionsRQ getTransactions) {
		GetTransactionsRS getTransactionsRS = walletClient
				.getTransactions(getTransactions);
		return JSONObject.fromObject(getTransactionsRS).toString();
	}

	public String redeemAuthECash(RedeemAuthECashRQ redeemAuthECash) {
		RedeemAuthECashRS redeemAuthECashRS = walletClient
				.redeemAuthECash(redeemAuthECash);
		return JSONObject.fromObject(redeemAuthECashRS).toString();
	}

	public String redeemCapECash(RedeemCapECashRQ redeemCapECash) {
		RedeemCapECashRS redeemCapECashRS = walletClient
				.redeemCapECash(redeemCapECash);
		return JSONObject.fromObject(redeemCapECashRS).toString();
	}

	public String refundECash(RefundECashRQ refundECash) {
		RefundECashRS refundECashRS = walletClient.refundECash(refundECash);
		return JSONObject.fromObject(refundECashRS).toString();
	}

	public String reverseAuth(ReverseAuthRQ reverseAuth) {
		ReverseAuthRS reverseAuthRS = walletClient.reverseAuth(reverseAuth);
		return JSONObject.fromObject(reverseAuthRS).toString();
	}

	public String getUsedECash(GetUsedECashRQ getUsedECash) {
		GetUsedECashRS getUsedECashRS = walletClient.getUsedECash(getUsedECash);
		return JSONObject.fromObject(getUsedECashRS).toString();
	}

	/**
	 * Named getRedeemedEcash with a lowercase c, while it calls WalletClient.getRedeemedECash.
	 */
	public String getRedeemedEcash(GetRedeemedECashRQ getRedeemedECash) {
		GetRedeemedECashRS getRedeemedECashRS = walletClient
				.getRedeemedECash(getRedeemedECash);
		return JSONObject.fromObject(getRedeemedECashRS).toString();
	}
}

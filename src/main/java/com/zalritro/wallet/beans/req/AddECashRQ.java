/*
 * Carries the inputs of a credit: the account email, an amount in paisa, the e-cash and wallet
 * types, an expiry, a source id and an activity. It is a mutable holder with no checks of its own,
 * filled through its setters and then passed on; toString lists every field by reflection for
 * logging.
 */
package com.zalritro.wallet.beans.req;

import com.zalritro.wallet.enums.Activity;
import com.zalritro.wallet.enums.ECashType;
import com.zalritro.wallet.enums.WalletType;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Request bean for a credit of e-cash to an account.
 */
public class AddECashRQ {

	private String email;
	/**
	 * Starts at zero, so a request built without calling setAmountInPaisa carries a zero amount;
	 * the setter stores any long, negatives included.
	 */
	private long amountInPaisa = 0;
	private ECashType eCashType;
	private WalletType walletType;
	/**
	 * Kept as a plain string; this class does no parsing or format check on it.
	 */
	private String expiryDate;
	private String sourceId;
	private Activity activity;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getAmountInPaisa() {
		return amountInPaisa;
	}

	public void setAmountInPaisa(long amountInPaisa) {
		this.amountInPaisa = amountInPaisa;
	}

	public ECashType geteCashType() {
		return eCashType;
	}

	public void seteCashType(ECashType eCashType) {
		this.eCashType = eCashType;
	}

	public WalletType getWalletType() {
		return walletType;
	}

	public void setWalletType(WalletType walletType) {
		this.walletType = walletType;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public String toString() {
		// Reflection reads every declared field, so a field added later appears in the output
		// without changing this method.
		return ToStringBuilder.reflectionToString(this);
	}
}

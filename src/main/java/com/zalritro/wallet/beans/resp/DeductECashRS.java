/*
 * Holds the result of a debit: a success flag with a message, the amount in paisa, and the source,
 * transaction and wallet ids. It is a plain mutable holder with a reflective toString.
 */
package com.zalritro.wallet.beans.resp;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Response bean for a debit.
 */
public class DeductECashRS {

	/**
	 * False until set, because boolean fields default to false.
	 */
	private boolean status;
	private String responseMsg;
	private long amountInPaisa = 0;
	private String sourceId;
	private String transactionId;
	/**
	 * Unlike AddECashRS, a debit reports a single walletId at the top level rather than one per
	 * entry.
	 */
	private String walletId;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public void setResponseMsg(String responseMsg) {
		this.responseMsg = responseMsg;
	}

	public long getAmountInPaisa() {
		return amountInPaisa;
	}

	public void setAmountInPaisa(long amountInPaisa) {
		this.amountInPaisa = amountInPaisa;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getWalletId() {
		return walletId;
	}

	public void setWalletId(String walletId) {
		this.walletId = walletId;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

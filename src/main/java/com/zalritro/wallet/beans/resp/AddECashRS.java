/*
 * Holds the result of a credit: a success flag with a message, the source and transaction ids, and
 * a list of ECash entries. Each entry has its own amount, type, expiry and walletId. The nested
 * ECash is a class of its own, separate from the ECash classes nested in the other response beans,
 * so values must be copied field by field to move between them.
 */
package com.zalritro.wallet.beans.resp;

import com.zalritro.wallet.enums.ECashType;

import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Response bean for a credit: one entry per credited e-cash amount.
 */
public class AddECashRS {

	/**
	 * A boolean field starts false, so the response reads as failed until setStatus(true) is
	 * called.
	 */
	private boolean status;
	private String responseMsg;
	private String sourceId;
	private String transactionId;
	/**
	 * Null until set; a reader has to tell an unset list apart from an empty one.
	 */
	private List<ECash> eCashList;

	/**
	 * One credited amount, its type, expiry and wallet transaction id.
	 */
	public static class ECash {
		private long amountInPaisa = 0;
		private ECashType eCashType;
		private String expiryDate;
		/**
		 * Each entry has its own walletId, so one credit with several entries carries several ids,
		 * one per entry.
		 */
		private String walletId;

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

		public String getExpiryDate() {
			return expiryDate;
		}

		public void setExpiryDate(String expiryDate) {
			this.expiryDate = expiryDate;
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

	public List<ECash> geteCashList() {
		return eCashList;
	}

	public void seteCashList(List<ECash> eCashList) {
		this.eCashList = eCashList;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

/*
 * Holds the result of a lock: status flag, message, a response code, the amount in paisa, source,
 * transaction and wallet ids, and an optional RedeemedEcash. RedeemedEcash has its own amount,
 * walletId and a mode string. All fields are plain mutable values with a reflective toString.
 */
package com.zalritro.wallet.beans.resp;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Response bean for an authorisation (lock) of e-cash for a booking. A booking already redeemed
 * comes back with responseCode 301 and its redeemed e-cash.
 */
public class RedeemAuthECashRS {

	private boolean status;
	private String responseMsg;
	/**
	 * A string, so a caller checking for 301 must compare against the string "301" with equals,
	 * not against an int.
	 */
	private String responseCode;
	private long amountInPaisa = 0;
	private String sourceId;
	private String transactionId;
	/**
	 * The walletId of this lock, kept apart from the walletId inside redeemedEcash, so the two can
	 * differ.
	 */
	private String walletId;
	/**
	 * Null unless set, so check it before reading its amount, walletId or mode.
	 */
	private RedeemedEcash redeemedEcash;

	/**
	 * The e-cash already redeemed for the booking, and the state of that redemption.
	 */
	public static class RedeemedEcash {
		private long amountInPaisa = 0;
		private String walletId;
		/**
		 * A free string rather than an enum, so no set of allowed values is enforced here.
		 */
		private String mode;

		public long getAmountInPaisa() {
			return amountInPaisa;
		}

		public void setAmountInPaisa(long amountInPaisa) {
			this.amountInPaisa = amountInPaisa;
		}

		public String getWalletId() {
			return walletId;
		}

		public void setWalletId(String walletId) {
			this.walletId = walletId;
		}

		public String getMode() {
			return mode;
		}

		public void setMode(String mode) {
			this.mode = mode;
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

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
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

	public RedeemedEcash getRedeemedEcash() {
		return redeemedEcash;
	}

	public void setRedeemedEcash(RedeemedEcash redeemedEcash) {
		this.redeemedEcash = redeemedEcash;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

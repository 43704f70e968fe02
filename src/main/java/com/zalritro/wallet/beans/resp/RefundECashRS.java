/*
 * Holds the result of a refund: status flag, message, the amount in paisa, the source, transaction
 * and wallet ids, per-type ECash entries and a separate expired amount. Each ECash pairs an amount
 * with an ECashType. All values are set independently, and nothing in this class adds the list,
 * the amount or the expired amount together.
 */
package com.zalritro.wallet.beans.resp;

import com.zalritro.wallet.enums.ECashType;

import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Response bean for a refund to the account: the total, one entry per type and any expired amount.
 */
public class RefundECashRS {

	private boolean status;
	private String responseMsg;
	/**
	 * Zero until set; this class does not compute it from the list or the expired amount.
	 */
	private long amountInPaisa = 0;
	private String sourceId;
	private String transactionId;
	private String walletId;
	/**
	 * Null until set; a reader has to tell an unset list apart from an empty one.
	 */
	private List<ECash> eCashList;
	/**
	 * A separate long that starts at zero, so a response that never sets it reports no expired
	 * amount.
	 */
	private long expiredAmountInPaisa = 0;

	/**
	 * One amount of a single e-cash type.
	 */
	public static class ECash {
		private long amountInPaisa = 0;
		private ECashType eCashType;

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

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<ECash> geteCashList() {
		return eCashList;
	}

	public void seteCashList(List<ECash> eCashList) {
		this.eCashList = eCashList;
	}

	public long getExpiredAmountInPaisa() {
		return expiredAmountInPaisa;
	}

	public void setExpiredAmountInPaisa(long expiredAmountInPaisa) {
		this.expiredAmountInPaisa = expiredAmountInPaisa;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

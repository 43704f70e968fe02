/*
 * Holds an account's transaction history: a status flag with a message and a list of Transaction
 * entries. Each Transaction pairs a nested ECash (amount, type, expiry) with the activity, wallet
 * action, ids, dates, free-text fields and a balanceLeftInPaisa figure of one credit or debit.
 * Dates are kept as strings and amounts as longs in paisa. Nothing here parses, sorts or totals
 * the list, so its order is the order the caller set.
 */
package com.zalritro.wallet.beans.resp;

import com.zalritro.wallet.enums.Activity;
import com.zalritro.wallet.enums.ECashType;
import com.zalritro.wallet.enums.WalletAction;

import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Response bean for the transaction history of an account.
 */
public class GetTransactionsRS {

	private boolean status;
	private String responseMsg;
	/**
	 * Null until set; a reader must tell an unset list apart from an empty one.
	 */
	private List<Transaction> transactions;

	/**
	 * One credit or debit on the account.
	 */
	public static class Transaction {
		/**
		 * Activity and walletAction are separate enums, so each entry records both, and nothing
		 * here ties one to the other.
		 */
		private Activity activity;
		/**
		 * The amount lives in this nested ECash, not on Transaction, so a reader must null-check
		 * eCash before reading the amount, type or expiry.
		 */
		private ECash eCash;
		private String sourceId;
		private String agentId;
		private String remarks;
		/**
		 * Stored as a string with no parsing here, so comparing dates is a string comparison
		 * unless the caller parses them first.
		 */
		private String transactionDate;
		private String transactionId;
		private WalletAction walletAction;
		private String walletId;
		private String description;
		/**
		 * Another date kept as a plain string, like transactionDate and the ECash expiryDate.
		 */
		private String validFrom;
		/**
		 * A second free-text field beside description; both are stored exactly as given.
		 */
		private String description2;
		/**
		 * Defaults to zero, so an entry whose balance was never set reads as a zero balance rather
		 * than as missing.
		 */
		private long balanceLeftInPaisa = 0;

		public Activity getActivity() {
			return activity;
		}

		public void setActivity(Activity activity) {
			this.activity = activity;
		}

		public ECash geteCash() {
			return eCash;
		}

		public void seteCash(ECash eCash) {
			this.eCash = eCash;
		}

		public String getSourceId() {
			return sourceId;
		}

		public void setSourceId(String sourceId) {
			this.sourceId = sourceId;
		}

		public String getAgentId() {
			return agentId;
		}

		public void setAgentId(String agentId) {
			this.agentId = agentId;
		}

		public String getRemarks() {
			return remarks;
		}

		public void setRemarks(String remarks) {
			this.remarks = remarks;
		}

		public String getTransactionDate() {
			return transactionDate;
		}

		public void setTransactionDate(String transactionDate) {
			this.transactionDate = transactionDate;
		}

		public String getTransactionId() {
			return transactionId;
		}

		public void setTransactionId(String transactionId) {
			this.transactionId = transactionId;
		}

		public WalletAction getWalletAction() {
			return walletAction;
		}

		public void setWalletAction(WalletAction walletAction) {
			this.walletAction = walletAction;
		}

		public String getWalletId() {
			return walletId;
		}

		public void setWalletId(String walletId) {
			this.walletId = walletId;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getValidFrom() {
			return validFrom;
		}

		public void setValidFrom(String validFrom) {
			this.validFrom = validFrom;
		}

		public String getDescription2() {
			return description2;
		}

		public void setDescription2(String description2) {
			this.description2 = description2;
		}

		public long getBalanceLeftInPaisa() {
			return balanceLeftInPaisa;
		}

		public void setBalanceLeftInPaisa(long balanceLeftInPaisa) {
			this.balanceLeftInPaisa = balanceLeftInPaisa;
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this);
		}
	}

	/**
	 * The amount of a transaction, its type and expiry.
	 */
	public static class ECash {
		/**
		 * Zero until set; a long in paisa, like every amount in these beans.
		 */
		private long amountInPaisa = 0;
		private ECashType eCashType;
		/**
		 * This ECash has an expiryDate, which the per-type ECash classes in the other response
		 * beans lack.
		 */
		private String expiryDate;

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

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this response.
	 */
	public List<Transaction> getTransactions() {
		return transactions;
	}

	public void setTransactions(List<Transaction> transactions) {
		this.transactions = transactions;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

/*
 * Carries the reply to an e-cash balance query: a status flag with a message, one ECash holding
 * the overall amounts, and a list of ECash entries, each of which can hold a list of Wallet
 * breakdowns. WalletClient.getECash receives it filled by the response parser, or builds one
 * itself on failure with only status false and the exception message set, leaving both ECash
 * fields null. The amount fields are plain holders; nothing here adds up the breakdown or checks
 * it against the totals.
 */
package com.zalritro.wallet.beans.resp;

import com.zalritro.wallet.enums.ECashType;
import com.zalritro.wallet.enums.WalletType;

import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class GetECashRS {

	/**
	 * False when WalletClient caught an exception; otherwise whatever the parser set.
	 */
	private boolean status;
	private String responseMsg;
	private ECash totalEcash;
	private List<ECash> eCashList;

	public static class ECash {
		/**
		 * Primitive long fields start at 0, so an ECash whose amounts were never set reads as
		 * zero, never null.
		 */
		private long currentECashInPaisa = 0;
		private long redeemableECashInPaisa = 0;
		private long redeemedECashInPaisa = 0;
		private ECashType eCashType;

		private List<Wallet> walletBreakupList;

		/**
		 * Under JavaBeans naming this getter exposes the property as eCashType.
		 */
		public ECashType geteCashType() {
			return eCashType;
		}

		public void seteCashType(ECashType eCashType) {
			this.eCashType = eCashType;
		}

		public long getCurrentECashInPaisa() {
			return currentECashInPaisa;
		}

		public void setCurrentECashInPaisa(long currentECashInPaisa) {
			this.currentECashInPaisa = currentECashInPaisa;
		}

		public long getRedeemableECashInPaisa() {
			return redeemableECashInPaisa;
		}

		public void setRedeemableECashInPaisa(long redeemableECashInPaisa) {
			this.redeemableECashInPaisa = redeemableECashInPaisa;
		}

		public long getRedeemedECashInPaisa() {
			return redeemedECashInPaisa;
		}

		public void setRedeemedECashInPaisa(long redeemedECashInPaisa) {
			this.redeemedECashInPaisa = redeemedECashInPaisa;
		}

		public List<Wallet> getWalletBreakupList() {
			return walletBreakupList;
		}

		public void setWalletBreakupList(List<Wallet> walletBreakupList) {
			this.walletBreakupList = walletBreakupList;
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this);
		}

	}

	public static class Wallet {
		/**
		 * Boxed Long fields start at 0L, but the setters accept null, so code that unboxes them
		 * must allow for null.
		 */
		private Long redeemableECashInPaisa = 0l;
		private Long redeemedECashInPaisa = 0l;
		private Long currentECashInPaisa = 0l;
		private WalletType walletType;

		public Long getCurrentECashInPaisa() {
			return currentECashInPaisa;
		}

		public void setCurrentECashInPaisa(Long currentECashInPaisa) {
			this.currentECashInPaisa = currentECashInPaisa;
		}

		public Long getRedeemableECashInPaisa() {
			return redeemableECashInPaisa;
		}

		public void setRedeemableECashInPaisa(Long redeemableECashInPaisa) {
			this.redeemableECashInPaisa = redeemableECashInPaisa;
		}

		public Long getRedeemedECashInPaisa() {
			return redeemedECashInPaisa;
		}

		public void setRedeemedECashInPaisa(Long redeemedECashInPaisa) {
			this.redeemedECashInPaisa = redeemedECashInPaisa;
		}

		public WalletType getWalletType() {
			return walletType;
		}

		public void setWalletType(WalletType walletType) {
			this.walletType = walletType;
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

	public ECash getTotalEcash() {
		return totalEcash;
	}

	public void setTotalEcash(ECash totalEcash) {
		this.totalEcash = totalEcash;
	}

	/**
	 * Under JavaBeans naming, the lowercase-e field is exposed here as the property ECashList.
	 */
	public List<ECash> getECashList() {
		return eCashList;
	}

	public void setECashList(List<ECash> eCashList) {
		this.eCashList = eCashList;
	}

	@Override
	public String toString() {
		// Reflection-based, so the output lists every field, including the nested ECash and Wallet
		// entries through their own toString; WalletClient writes it into its debug log.
		return ToStringBuilder.reflectionToString(this);
	}

}

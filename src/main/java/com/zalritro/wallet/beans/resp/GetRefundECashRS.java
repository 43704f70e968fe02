/*
 * Holds the e-cash still refundable on a booking: a status flag with a message, a total amount in
 * paisa and per-type ECash entries, each pairing an amount with an ECashType. The total and the
 * list are set separately, and nothing here sums one into the other.
 */
package com.zalritro.wallet.beans.resp;

import com.zalritro.wallet.enums.ECashType;

import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Response bean for the e-cash still refundable on a booking, in total and per type.
 */
public class GetRefundECashRS {

	private boolean status;
	private String responseMsg;
	/**
	 * Zero until set, so a response that never sets it reads as nothing refundable.
	 */
	private long amountInPaisa = 0;
	private List<ECash> eCashList;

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

	/**
	 * Capital E after get, so java.beans.Introspector names this property ECashList rather than
	 * eCashList.
	 */
	public List<ECash> getECashList() {
		return eCashList;
	}

	public void setECashList(List<ECash> eCashList) {
		this.eCashList = eCashList;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

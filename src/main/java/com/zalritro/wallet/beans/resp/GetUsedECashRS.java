/*
 * Holds the e-cash an account has used as a single total in paisa, with a status flag and message
 * and no per-type breakdown.
 */
package com.zalritro.wallet.beans.resp;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Response bean for the e-cash an account has used.
 */
public class GetUsedECashRS {

	private boolean status;
	private String responseMsg;
	/**
	 * Zero until set, so an unset total and a real zero look the same to a reader.
	 */
	private long totalUsedEcashInPaisa = 0;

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

	public long getTotalUsedEcashInPaisa() {
		return totalUsedEcashInPaisa;
	}

	public void setTotalUsedEcashInPaisa(long totalUsedEcashInPaisa) {
		this.totalUsedEcashInPaisa = totalUsedEcashInPaisa;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

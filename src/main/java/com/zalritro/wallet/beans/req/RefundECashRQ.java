/*
 * Carries the inputs of a refund (account email, source id and amount in paisa) as a plain mutable
 * holder with a reflective toString.
 */
package com.zalritro.wallet.beans.req;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Request bean for refunding e-cash of a booking.
 */
public class RefundECashRQ {

	private String email;
	private String sourceId;
	/**
	 * Zero until set; no bounds are checked here.
	 */
	private long amountInPaisa = 0;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public long getAmountInPaisa() {
		return amountInPaisa;
	}

	public void setAmountInPaisa(long amountInPaisa) {
		this.amountInPaisa = amountInPaisa;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

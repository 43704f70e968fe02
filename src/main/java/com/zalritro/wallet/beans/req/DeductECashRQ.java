/*
 * Carries the inputs of a debit (account email, amount in paisa and source id) as a mutable holder
 * filled through setters, with a reflective toString for logging.
 */
package com.zalritro.wallet.beans.req;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Request bean for a debit of e-cash from an account.
 */
public class DeductECashRQ {

	private String email;
	/**
	 * Zero until set; the setter accepts any long.
	 */
	private long amountInPaisa = 0;
	private String sourceId;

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

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

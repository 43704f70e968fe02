/*
 * Holds the account email and source id of a refundable e-cash lookup, stored as given with no
 * checks.
 */
package com.zalritro.wallet.beans.req;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Request bean for the e-cash still refundable on a booking.
 */
public class GetRefundECashRQ {

	private String email;
	private String sourceId;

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

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

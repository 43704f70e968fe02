package com.zalritro.wallet.beans.req;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Request bean for the transaction history of an account.
 */
public class GetTransactionsRQ {

	private String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

/*
 * Names the current account email and the new one; both are stored as given, so equal or null
 * values pass through unchanged.
 */
package com.zalritro.wallet.beans.req;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Request bean for moving an account to another email.
 */
public class GetTransferAccountRQ {

	private String email;
	private String newEmail;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNewEmail() {
		return newEmail;
	}

	public void setNewEmail(String newEmail) {
		this.newEmail = newEmail;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

/*
 * Holds the outcome of moving an account to another email: only a success flag and a message, with
 * no ids or amounts.
 */
package com.zalritro.wallet.beans.resp;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Response bean for moving an account to another email.
 */
public class GetTransferAccountRS {

	private boolean status;
	private String responseMsg;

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

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

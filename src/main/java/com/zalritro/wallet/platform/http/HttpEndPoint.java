package com.zalritro.wallet.platform.http;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The url to call and the HTTP method to call it with (GET or POST, in any case).
 */
public class HttpEndPoint {

	private String url;

	private String method;

	public HttpEndPoint(String url, String method) {
		this.url = url;
		this.method = method;
	}

	public String getUrl() {
		return url;
	}

	public String getMethod() {
		return method;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}

/*
 * Wraps an HttpClient GetMethod for one url behind HttpMethodType. Query parameters and headers
 * come in as maps and are copied onto the wrapped method, which getHttpMethod hands out for
 * execution. The static toNameValuePairs is shared with the POST wrapper. A body is refused,
 * because a GET has none.
 */
package com.zalritro.wallet.platform.http;

import java.util.Map;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;

public class HttpGetMethodType implements HttpMethodType {

	private GetMethod getMethod;

	public HttpGetMethodType(String url) {
		getMethod = new GetMethod(url);
	}

	public void setParameters(Map<String, String> parameters) {
		// Each call replaces the whole query string with the pairs from the map, so calling it
		// twice keeps only the second map; a null map throws NullPointerException inside
		// toNameValuePairs.
		getMethod.setQueryString(toNameValuePairs(parameters));
	}

	public HttpMethod getHttpMethod() {
		return getMethod;
	}

	/**
	 * A GET request carries no body.
	 */
	public void addPostData(String postData) throws Exception {
		// Thrown on every call whatever the argument, so callers must choose the POST wrapper for
		// any request that has a body.
		throw new UnsupportedOperationException("A GET request carries no post data");
	}

	public void addHeaders(Map<String, String> headers) {
		// addRequestHeader adds rather than replaces, so calling addHeaders twice with the same
		// key sends that header twice; a null map throws NullPointerException here.
		for (Map.Entry<String, String> header : headers.entrySet()) {
			getMethod.addRequestHeader(header.getKey(), header.getValue());
		}
	}

	/**
	 * Sizes the array from the map and fills it in entry-set order, so {a=1, b=2} gives two pairs
	 * in the map's iteration order, and an empty map gives an empty array.
	 */
	static NameValuePair[] toNameValuePairs(Map<String, String> parameters) {
		NameValuePair[] pairs = new NameValuePair[parameters.size()];
		int i = 0;
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			pairs[i++] = new NameValuePair(parameter.getKey(), parameter.getValue());
		}
		return pairs;
	}
}

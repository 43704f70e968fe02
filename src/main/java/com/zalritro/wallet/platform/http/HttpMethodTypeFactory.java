/*
 * Picks a GET or POST wrapper for a URL by method name, ignoring case; any other method name
 * yields null.
 */
package com.zalritro.wallet.platform.http;

public class HttpMethodTypeFactory {

	public static HttpMethodType getHttpMethodType(String methodType,
			String url) {

		if (methodType.equalsIgnoreCase("GET")) {
			return new HttpGetMethodType(url);
		} else if (methodType.equalsIgnoreCase("POST")) {
			return new HttpPostMethodType(url);
		}

		return null;
	}

}

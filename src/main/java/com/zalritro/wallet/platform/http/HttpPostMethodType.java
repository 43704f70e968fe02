/*
 * Wraps an HttpClient PostMethod for one url behind HttpMethodType, in the same shape as the GET
 * wrapper. Parameters go into the url query string, headers are added one by one, and addPostData
 * sets the body. getHttpMethod returns the configured method for execution.
 */
package com.zalritro.wallet.platform.http;

import java.util.Map;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

public class HttpPostMethodType implements HttpMethodType {

	private PostMethod postMethod;

	public HttpPostMethodType(String url) {
		postMethod = new PostMethod(url);
	}

	public void setParameters(Map<String, String> parameters) {
		// Parameters go into the url query string, not the body, and each call replaces the
		// previous query string; it reuses the GET wrapper's converter.
		postMethod.setQueryString(HttpGetMethodType.toNameValuePairs(parameters));
	}

	public HttpMethod getHttpMethod() {
		return postMethod;
	}

	/**
	 * The XML request is the body of the POST.
	 */
	public void addPostData(String postData) throws Exception {
		// Encodes the string as UTF-8 with content type text/xml; a later call replaces the
		// earlier body. The StringRequestEntity constructor declares an encoding exception, which
		// is why the method throws.
		postMethod.setRequestEntity(new StringRequestEntity(postData, "text/xml", "UTF-8"));
	}

	public void addHeaders(Map<String, String> headers) {
		// Headers are added, not replaced, so repeating a key sends it twice; a null map throws
		// NullPointerException.
		for (Map.Entry<String, String> header : headers.entrySet()) {
			postMethod.addRequestHeader(header.getKey(), header.getValue());
		}
	}
}

/*
 * Wraps a commons-httpclient HttpMethod so callers can add parameters, headers and a post body
 * before it is executed.
 */
package com.zalritro.wallet.platform.http;

import java.util.Map;

import org.apache.commons.httpclient.HttpMethod;

public interface HttpMethodType {

	public void setParameters(Map<String, String> parameters);

	public HttpMethod getHttpMethod();

	void addPostData(String postData) throws Exception;

	void addHeaders(Map<String, String> headers);
	

}

/*
 * Executes one HTTP call described by an endpoint and returns the response body as a string.
 * invoke gets a method wrapper from HttpMethodTypeFactory, merges any query string from the
 * endpoint URL into the parameters, attaches post data and headers, then runs the call with a new
 * HttpClient. Gzip-encoded responses are unzipped before they are returned, and the connection is
 * released whether or not the call fails.
 */
package com.zalritro.wallet.platform.http;

import com.zalritro.wallet.util.RequestUtil;
import com.zalritro.wallet.util.ZipUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.log4j.Logger;

public class HttpService {

	private static Logger logger = Logger.getLogger(HttpService.class);

	public String invoke(HttpEndPoint endPoint, Map<String, String> parameters, Map<String, String> headers, String postData) throws Exception {
		String response = null;
		HttpMethodType httpMethodType = null;

		try {
			URL url = new URL(endPoint.getUrl());
			httpMethodType = HttpMethodTypeFactory.getHttpMethodType(endPoint.getMethod(), endPoint.getUrl());
			// URL query parameters are added to the caller's map, overwriting same-named entries;
			// a non-null map passed in is modified.
			Map<String, String> queryParams = RequestUtil.toMap(url.getQuery());
			if (queryParams.size() > 0) {
				if (parameters == null)
					parameters = new HashMap<>();
				parameters.putAll(queryParams);
			}
			if (parameters != null)
				httpMethodType.setParameters(parameters);
			if (postData != null)
				httpMethodType.addPostData(postData);
			if(headers != null && headers.size() > 0) {
				httpMethodType.addHeaders(headers);
			}

			logger.debug(httpMethodType.getHttpMethod().getPath() + "?" + httpMethodType.getHttpMethod().getQueryString());

			// Advertising gzip support is why the Content-Encoding check below is needed.
			httpMethodType.getHttpMethod().addRequestHeader("Accept-Encoding", "gzip");

			HttpClient httpClient = new HttpClient();
			httpClient.executeMethod(httpMethodType.getHttpMethod());

			Header encodingHeader = httpMethodType.getHttpMethod().getResponseHeader("Content-Encoding");

			// Without this check, a compressed body would be returned as unreadable text.
			if ( encodingHeader != null && "gzip".equalsIgnoreCase(encodingHeader.getValue()) ) {
				response = ZipUtils.getUnZipped(httpMethodType.getHttpMethod().getResponseBodyAsStream());
			} else {
				response = httpMethodType.getHttpMethod().getResponseBodyAsString();
			}

			logger.debug("Status - " + httpMethodType.getHttpMethod().getStatusCode());

		} finally {
			// Running in finally releases the connection even when execution or reading the body
			// throws.
			if ( httpMethodType != null && httpMethodType.getHttpMethod() != null )
				httpMethodType.getHttpMethod().releaseConnection();
		}

		logger.debug("Returning XDIST response : "+response+" after hitting end point : "+endPoint+" with request data : "+postData);

		return response;

	}



}

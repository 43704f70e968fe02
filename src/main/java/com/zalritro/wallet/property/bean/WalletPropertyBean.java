/*
 * Holds settings for a wallet call: the target URL, the path of the request template, a timeout
 * message and a wait interval. Every value is a plain string, so the wait interval is stored
 * unparsed and any numeric conversion is left to whoever reads it.
 */
package com.zalritro.wallet.property.bean;

public class WalletPropertyBean {
	
	private String url;
	
	private String requestXmlPath;
	
	private String timeOutMsg;
	
	private String waitInterval;

	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getRequestXmlPath() {
		return requestXmlPath;
	}

	public void setRequestXmlPath(String requestXmlPath) {
		this.requestXmlPath = requestXmlPath;
	}

	public String getTimeOutMsg() {
		return timeOutMsg;
	}

	public void setTimeOutMsg(String timeOutMsg) {
		this.timeOutMsg = timeOutMsg;
	}

	public String getWaitInterval() {
		return waitInterval;
	}

	public void setWaitInterval(String waitInterval) {
		this.waitInterval = waitInterval;
	}
	
}

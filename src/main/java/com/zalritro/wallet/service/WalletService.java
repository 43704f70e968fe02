/*
 * Builds wallet request XML from a Velocity template and posts it to a remote endpoint. The
 * constructor configures a Velocity engine that loads templates from the classpath and discards
 * Velocity logging, and it creates the HttpService used for calls. prepareRequestXML renders a
 * bean into XML, and getResponse sends that XML to a URL and returns the raw reply. A failure in
 * either step is rethrown as WalletException.
 */
package com.zalritro.wallet.service;

import com.zalritro.wallet.exception.WalletException;
import com.zalritro.wallet.platform.http.HttpEndPoint;
import com.zalritro.wallet.platform.http.HttpService;
import com.zalritro.wallet.util.XMLUtil;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

public class WalletService {

	private static final Logger logger = Logger.getLogger(WalletService.class);

	private VelocityEngine velocityEngine = null;
	
	private HttpService httpService = null;


	public WalletService() {
		velocityEngine = new VelocityEngine();

		// The loader is registered under the name webapp, but its class is
		// ClasspathResourceLoader, so templates are looked up on the classpath.
		velocityEngine.addProperty("resource.loader", "webapp");
		velocityEngine.addProperty("webapp.resource.loader.class", ClasspathResourceLoader.class.getName());
		velocityEngine.addProperty("webapp.resource.loader.path", "/WEB-INF/lib/*");
		velocityEngine.addProperty("resourceLoaderPath", "/WEB-INF/lib/*");
		velocityEngine.addProperty("runtime.log.logsystem.class","org.apache.velocity.runtime.log.NullLogSystem");
		// With caching off, each getTemplate call reloads the template from its source.
		velocityEngine.addProperty("webapp.resource.loader.cache", false);
		
		httpService=new HttpService();
	}

	public String prepareRequestXML(Object requestBean, String vmFilePath) throws WalletException{

		StringWriter writer = new StringWriter();

		try {

            Template velocityTemplate = velocityEngine.getTemplate(vmFilePath);
			VelocityContext context = new VelocityContext();

			// Templates must refer to the bean as $ewalletRequestBean, because it is the only name
			// placed in the context.
			context.put("ewalletRequestBean", requestBean);
			velocityTemplate.merge(context, writer);
			String requestXML = writer.toString();
			logger.debug("Request XML created from bean : "+requestBean+" : "+requestXML);
			return requestXML;

		} catch (Exception ex) {
			logger.error("Exception occured while preparing Request XML from bean : "+requestBean+" using vm File located at : "+vmFilePath, ex);
			// The cause is logged but not attached, so callers see only the bean's class name in
			// the message.
			throw new WalletException("Creation of request xml from bean "+requestBean.getClass().getName()+" failed.");
		}
	}


	public String getResponse(String req, String url, String method) throws WalletException {
		HttpEndPoint endPoint = new HttpEndPoint(url, method);
		String resp = postRequest(endPoint, req);

		logger.debug("Returning response : "+resp+" after hitting on URL : "+endPoint+" with request XML : "+req);

		return resp;
	}

	private String postRequest(HttpEndPoint endPoint, String postBody) throws WalletException {
		String response;
		try {
			// The XML declaration is prepended before sending, and null parameters and headers
			// mean that only the URL's own query string becomes parameters.
			String reqData=XMLUtil.addXmlDeclaration(postBody);				
			response = httpService.invoke(endPoint, null, null, reqData);
			return response;
		} catch (Exception e) {
			logger.error("Exception occurred while posting request on url : "+endPoint+" with request data : "+postBody, e);
			// Unlike prepareRequestXML, this keeps the cause and its message for callers.
			throw new WalletException("Error occurred during invoking EWallet service : "+e.getMessage(), e);
		} 

	}

}

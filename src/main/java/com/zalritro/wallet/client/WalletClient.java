/*
 * Sends each wallet operation to a remote service and returns a typed response bean. Every public
 * method follows the same path: WalletService renders the request bean into XML using a template
 * named for the operation under requestXmlPath and posts it to the configured url, and
 * WalletResponseParser turns the reply text into the response bean. Collaborators and settings
 * come from a Spring context that is loaded once and shared by every instance. Failures inside a
 * call do not propagate as Exceptions; they become a response with status false, so callers must
 * check the status instead of catching.
 */
package com.zalritro.wallet.client;

import com.zalritro.wallet.beans.req.AddECashRQ;
import com.zalritro.wallet.beans.req.DeductECashRQ;
import com.zalritro.wallet.beans.req.GetECashRQ;
import com.zalritro.wallet.beans.req.GetRedeemedECashRQ;
import com.zalritro.wallet.beans.req.GetRefundECashRQ;
import com.zalritro.wallet.beans.req.GetTransactionsRQ;
import com.zalritro.wallet.beans.req.GetTransferAccountRQ;
import com.zalritro.wallet.beans.req.GetUsedECashRQ;
import com.zalritro.wallet.beans.req.RedeemAuthECashRQ;
import com.zalritro.wallet.beans.req.RedeemCapECashRQ;
import com.zalritro.wallet.beans.req.RefundECashRQ;
import com.zalritro.wallet.beans.req.ReverseAuthRQ;
import com.zalritro.wallet.beans.resp.AddECashRS;
import com.zalritro.wallet.beans.resp.DeductECashRS;
import com.zalritro.wallet.beans.resp.GetECashRS;
import com.zalritro.wallet.beans.resp.GetRedeemedECashRS;
import com.zalritro.wallet.beans.resp.GetRefundECashRS;
import com.zalritro.wallet.beans.resp.GetTransactionsRS;
import com.zalritro.wallet.beans.resp.GetTransferAccountRS;
import com.zalritro.wallet.beans.resp.GetUsedECashRS;
import com.zalritro.wallet.beans.resp.RedeemAuthECashRS;
import com.zalritro.wallet.beans.resp.RedeemCapECashRS;
import com.zalritro.wallet.beans.resp.RefundECashRS;
import com.zalritro.wallet.beans.resp.ReverseAuthRS;
import com.zalritro.wallet.client.helper.WalletResponseParser;
import com.zalritro.wallet.property.bean.WalletPropertyBean;
import com.zalritro.wallet.service.WalletService;
import com.zalritro.wallet.util.EWalletConstants;
import com.zalritro.wallet.util.Timeit;

import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class WalletClient {

	private static final Logger logger = Logger.getLogger(WalletClient.class);

	/**
	 * Supplied by the Spring context; both request rendering (prepareRequestXML) and the exchange
	 * with the server (getResponse) go through it.
	 */
	private WalletService walletService;

	/**
	 * Spring-supplied parser with one method per response type, each turning the raw reply string
	 * into its bean.
	 */
	private WalletResponseParser walletResponseParser;

	private WalletPropertyBean walletPropertyBean;

	/**
	 * Shared across all instances and created lazily by the first constructor call; the
	 * class-level lock keeps two threads constructing at once from loading the context twice.
	 */
	private static BeanFactory factory;

	/**
	 * Read once from WalletPropertyBean in the constructor; every operation posts to this same
	 * address.
	 */
	private String url;

	/**
	 * Directory prefix for the request templates; each method appends a slash and its own file
	 * name.
	 */
	private String requestXmlPath;

	/**
	 * Kept as text and parsed with Integer.parseInt inside each call, so a value that is not a
	 * decimal integer makes every operation fail with status false rather than failing
	 * construction.
	 */
	private String waitInterval;

	/**
	 * Fetches its collaborators and copies three settings from the shared context; a missing
	 * /wallet-client.xml or bean name throws here, outside any catch, unlike the per-operation
	 * failures.
	 */
	public WalletClient() {

		synchronized (WalletClient.class) {
			if (factory == null) {
				factory = new ClassPathXmlApplicationContext("/wallet-client.xml");
			}
		}
		// Runs outside the synchronized block; by then factory is non-null because this or an
		// earlier constructor set it under the lock.
		walletPropertyBean = (WalletPropertyBean) factory
				.getBean("walletPropertyBean");
		walletService = (WalletService) factory.getBean("walletService");
		walletResponseParser = (WalletResponseParser) factory
				.getBean("walletResponseParser");
		// Settings are copied once, so later changes to WalletPropertyBean are not seen by this
		// instance.
		url = walletPropertyBean.getUrl();
		requestXmlPath = walletPropertyBean.getRequestXmlPath();
		waitInterval = walletPropertyBean.getWaitInterval();
	}

	/**
	 * Builds the request XML, posts it and parses the reply; any Exception along the way, from
	 * template rendering, parsing waitInterval, the HTTP call or the parser, is logged with the
	 * request and turned into an AddECashRS with status false and the exception message, which can
	 * be null.
	 */
	public AddECashRS addECash(AddECashRQ addECashRQ) {

		AddECashRS addECashRS = null;

		try {
			// With requestXmlPath set to, for example, templates, the template used is
			// templates/AddECashRQ.vm.
			String req = this.walletService.prepareRequestXML(addECashRQ,
					requestXmlPath + "/AddECashRQ.vm");

			// Starts the timing that Timeit.timeUp closes after the response arrives; if
			// getResponse throws, control jumps to the catch and timeUp is not reached.
			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			// Integer.parseInt throws NumberFormatException for a null or non-numeric
			// waitInterval, which the catch below reports as a failed call.
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			// Every operation posts to the same url with POST; only the rendered request body
			// differs between operations.
			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			// Parsing is inside the try, so a reply the parser rejects also produces a
			// status-false response.
			addECashRS = walletResponseParser.parseAddECashRSXml(resp);
		} catch (Exception e) {
			addECashRS = new AddECashRS();
			addECashRS.setStatus(false);
			addECashRS.setResponseMsg(e.getMessage());
			logger.error(
					"Exception occurred while adding ecash for request : "
							+ addECashRQ, e);
		}

		// Logged on both the success and failure paths, concatenating both beans through their
		// toString.
		logger.debug("WalletClient.addECash() :: AddECashRQ bean : "
				+ addECashRQ + ", AddECashRS bean : " + addECashRS);

		return addECashRS;
	}

	/**
	 * Same sequence as addECash using DeductECashRQ.vm and parseDeductECashRSXml, with the same
	 * status-false fallback.
	 */
	public DeductECashRS deductECash(DeductECashRQ deductECashRQ) {
		DeductECashRS deductECashRS = null;

		try {
			String req = this.walletService.prepareRequestXML(deductECashRQ,
					requestXmlPath + "/DeductECashRQ.vm");

			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			deductECashRS = walletResponseParser.parseDeductECashRSXml(resp);
		} catch (Exception e) {
			deductECashRS = new DeductECashRS();
			deductECashRS.setStatus(false);
			deductECashRS.setResponseMsg(e.getMessage());
			logger.error(
					"Exception occurred while deduct ecash for request : "
							+ deductECashRQ, e);
		}

		logger.debug("WalletClient.deductECash() :: DeductECashRQ bean : "
				+ deductECashRQ + ", DeductECashRS bean : " + deductECashRS);

		return deductECashRS;
	}

	/**
	 * Same sequence with GetECashRQ.vm; on failure totalEcash and the ECash list stay null, so
	 * callers must check status before reading amounts.
	 */
	public GetECashRS getECash(GetECashRQ getECashRQ) {

		GetECashRS getECashRS = null;

		try {
			String req = this.walletService.prepareRequestXML(getECashRQ,
					requestXmlPath + "/GetECashRQ.vm");

			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			getECashRS = walletResponseParser.parseGetECashRS(resp);
		} catch (Exception e) {
			getECashRS = new GetECashRS();
			getECashRS.setStatus(false);
			getECashRS.setResponseMsg(e.getMessage());
			logger.error(
					"Exception occurred while getEcash ecash for request : "
							+ getECashRQ, e);
		}

		logger.debug("WalletClient.getECash() :: GetECashRQ bean : "
				+ getECashRQ + ", GetECashRS bean : " + getECashRS);

		return getECashRS;
	}

	/**
	 * Same sequence with the GetRefundEcashRQ.vm template and parseGetRefundECashRSXml.
	 */
	public GetRefundECashRS getRefundECash(GetRefundECashRQ getRefundECashRQ) {

		GetRefundECashRS getRefundECashRS = null;

		try {
			String req = this.walletService.prepareRequestXML(
					getRefundECashRQ, requestXmlPath + "/GetRefundEcashRQ.vm");

			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			getRefundECashRS = walletResponseParser
					.parseGetRefundECashRSXml(resp);
		} catch (Exception e) {
			getRefundECashRS = new GetRefundECashRS();
			getRefundECashRS.setStatus(false);
			getRefundECashRS.setResponseMsg(e.getMessage());
			logger.error(
					"Exception occurred while GetRefund ecash for request : "
							+ getRefundECashRQ, e);
		}

		logger.debug("WalletClient.getRefundECash() :: GetRefundECashRQ bean : "
				+ getRefundECashRQ + ", GetRefundECashRS bean : "
				+ getRefundECashRS);

		return getRefundECashRS;
	}

	/**
	 * Same sequence; its template is GetTransactionListRQ.vm, so the file name does not follow the
	 * request class name.
	 */
	public GetTransactionsRS getTransactions(GetTransactionsRQ getTransactionRQ) {
		GetTransactionsRS getTransactionsRS = null;

		try {
			String req = this.walletService.prepareRequestXML(getTransactionRQ,
					requestXmlPath + "/GetTransactionListRQ.vm");

			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			getTransactionsRS = walletResponseParser
					.parseGetTransactionsRSXml(resp);
		} catch (Exception e) {
			getTransactionsRS = new GetTransactionsRS();
			getTransactionsRS.setStatus(false);
			getTransactionsRS.setResponseMsg(e.getMessage());
			logger.error(
					"Exception occurred while getTransaction ecash for request : "
							+ getTransactionRQ, e);
		}

		logger.debug("WalletClient.getTransactions() :: GetTransactionsRQ bean : "
				+ getTransactionRQ
				+ ", GetTransactionsRS bean : "
				+ getTransactionsRS);

		return getTransactionsRS;
	}

	/**
	 * Same sequence with RedeemAuthECashRQ.vm and parseRedeemAuthECashRS.
	 */
	public RedeemAuthECashRS redeemAuthECash(
			RedeemAuthECashRQ redeemAuthECashRQ) {
		RedeemAuthECashRS redeemAuthECashRS = null;

		try {
			String req = this.walletService.prepareRequestXML(
					redeemAuthECashRQ, requestXmlPath + "/RedeemAuthECashRQ.vm");

			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			redeemAuthECashRS = walletResponseParser
					.parseRedeemAuthECashRS(resp);
		} catch (Exception e) {
			redeemAuthECashRS = new RedeemAuthECashRS();
			redeemAuthECashRS.setStatus(false);
			redeemAuthECashRS.setResponseMsg(e.getMessage());
			logger.error(
					"Exception occurred while redeemAuth ecash for request : "
							+ redeemAuthECashRQ, e);
		}

		logger.debug("WalletClient.redeemAuthECash() :: RedeemAuthECashRQ bean : "
				+ redeemAuthECashRQ
				+ ", RedeemAuthECashRS bean : "
				+ redeemAuthECashRS);

		return redeemAuthECashRS;
	}

	/**
	 * Same sequence with RedeemCapECashRQ.vm and parseRedeemCapECashRS.
	 */
	public RedeemCapECashRS redeemCapECash(RedeemCapECashRQ redeemCapECashRQ) {
		RedeemCapECashRS redeemCapECashRS = null;

		try {
			String req = this.walletService.prepareRequestXML(
					redeemCapECashRQ, requestXmlPath + "/RedeemCapECashRQ.vm");

			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			redeemCapECashRS = walletResponseParser
					.parseRedeemCapECashRS(resp);
		} catch (Exception e) {
			redeemCapECashRS = new RedeemCapECashRS();
			redeemCapECashRS.setStatus(false);
			redeemCapECashRS.setResponseMsg(e.getMessage());
			logger.error(
					"Exception occurred while redeemCap ecash for request : "
							+ redeemCapECashRQ, e);
		}

		logger.debug("WalletClient.redeemCapECash() :: RedeemCapECashRQ bean : "
				+ redeemCapECashRQ
				+ ", RedeemCapECashRS bean : "
				+ redeemCapECashRS);

		return redeemCapECashRS;
	}

	/**
	 * Same sequence with RefundECashRQ.vm and parseRefundECashRSXml.
	 */
	public RefundECashRS refundECash(RefundECashRQ refundECashRQ) {
		RefundECashRS refundECashRS = null;

		try {
			String req = this.walletService.prepareRequestXML(refundECashRQ,
					requestXmlPath + "/RefundECashRQ.vm");

			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			refundECashRS = walletResponseParser.parseRefundECashRSXml(resp);
		} catch (Exception e) {
			refundECashRS = new RefundECashRS();
			refundECashRS.setStatus(false);
			refundECashRS.setResponseMsg(e.getMessage());
			logger.error(
					"Exception occurred while refund ecash for request : "
							+ refundECashRQ, e);
		}

		logger.debug("WalletClient.refundECash() :: RefundECashRQ bean : "
				+ refundECashRQ + ", RefundECashRS bean : " + refundECashRS);

		return refundECashRS;
	}

	/**
	 * Same sequence; its template is ReverseAuthReqRQ.vm, named differently from the ReverseAuthRQ
	 * class.
	 */
	public ReverseAuthRS reverseAuth(ReverseAuthRQ reverseAuthRQ) {
		ReverseAuthRS reverseAuthRS = null;

		try {
			String req = this.walletService.prepareRequestXML(reverseAuthRQ,
					requestXmlPath + "/ReverseAuthReqRQ.vm");

			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			reverseAuthRS = walletResponseParser.parseReverseAuthRS(resp);
		} catch (Exception e) {
			reverseAuthRS = new ReverseAuthRS();
			reverseAuthRS.setStatus(false);
			reverseAuthRS.setResponseMsg(e.getMessage());
			logger.error(
					"Exception occurred while reverseAuth ecash for request : "
							+ reverseAuthRQ, e);
		}

		logger.debug("WalletClient.reverseAuth() :: ReverseAuthRQ bean : "
				+ reverseAuthRQ + ", ReverseAuthRS bean : " + reverseAuthRS);

		return reverseAuthRS;
	}

	/**
	 * Same sequence with GetUsedEcashRQ.vm and parseGetUsedECashRSXml.
	 */
	public GetUsedECashRS getUsedECash(GetUsedECashRQ getUsedECashRQ) {

		GetUsedECashRS getUsedCashRS = null;

		try {
			String req = this.walletService.prepareRequestXML(getUsedECashRQ,
					requestXmlPath + "/GetUsedEcashRQ.vm");

			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			getUsedCashRS = walletResponseParser.parseGetUsedECashRSXml(resp);
		} catch (Exception e) {
			getUsedCashRS = new GetUsedECashRS();
			getUsedCashRS.setStatus(false);
			getUsedCashRS.setResponseMsg(e.getMessage());
			logger.error(
					"Exception occurred while Get Used ecash for request : "
							+ getUsedECashRQ, e);
		}

		logger.debug("WalletClient.getUsedECash() :: GetUsedECashRQ bean : "
				+ getUsedECashRQ + ", GetUsedECashRS bean : " + getUsedCashRS);

		return getUsedCashRS;
	}

	/**
	 * Same sequence with GetRedeemedECashRQ.vm; on failure only status is set to false and
	 * responseMsg is not set, so the exception text reaches only the error log.
	 */
	public GetRedeemedECashRS getRedeemedECash(
			GetRedeemedECashRQ getRedeemedECashRq) {

		GetRedeemedECashRS getRedeemedECashRS = null;

		try {
			String req = this.walletService.prepareRequestXML(
					getRedeemedECashRq, requestXmlPath
							+ "/GetRedeemedECashRQ.vm");

			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			getRedeemedECashRS = walletResponseParser
					.parseGetRedeemedECashRS(resp);
		} catch (Exception e) {
			getRedeemedECashRS = new GetRedeemedECashRS();
			getRedeemedECashRS.setStatus(false);
			logger.error(
					"Exception occurred while getEcash ecash for request : "
							+ getRedeemedECashRq, e);
		}

		logger.debug("WalletClient.getECash() :: GetECashRQ bean : "
				+ getRedeemedECashRq + ", GetECashRS bean : "
				+ getRedeemedECashRS);

		return getRedeemedECashRS;
	}

	/**
	 * Same sequence with TransferAccountRQ.vm and parseGetTransfAccountRSXml; as in
	 * getRedeemedECash, the failure response carries status false but no message.
	 */
	public GetTransferAccountRS transferAccount(
			GetTransferAccountRQ getTransferAccountRQ) {
		GetTransferAccountRS getTransferAccountRS = null;

		try {
			String req = this.walletService.prepareRequestXML(
					getTransferAccountRQ, requestXmlPath
							+ "/TransferAccountRQ.vm");

			Timeit.timeIt("Time taken to invoke request");

			HttpClientParams clientParams = new HttpClientParams();
			clientParams.setSoTimeout(Integer.parseInt(waitInterval));

			String resp = walletService.getResponse(req, url, EWalletConstants.POST);

			Timeit.timeUp();

			getTransferAccountRS = walletResponseParser
					.parseGetTransfAccountRSXml(resp);

		} catch (Exception e) {
			getTransferAccountRS = new GetTransferAccountRS();
			getTransferAccountRS.setStatus(false);
			logger.error(
					"Exception occurred while Transfer Account for request : "
							+ getTransferAccountRQ, e);
		}
		// Logged at info rather than debug, so it appears whenever the logger is enabled at info
		// level, unlike the other operations' debug entries.
		logger.info("WalletClient.getTransferAccountRS() :: GetTransferAccountRQ bean : "
				+ getTransferAccountRQ
				+ ", GetTransferAccountRS bean : "
				+ getTransferAccountRS);

		return getTransferAccountRS;
	}

}

/*
 * Turns wallet service XML responses into response beans, with one public method per response
 * kind. Most methods build an XPathReader over the raw string, get status from parseStatus and
 * responseMsg from the root, and read amounts, ids and per-type e-cash rows with indexed XPath
 * queries only when status is Success. An exception in that first pass starts a second pass that
 * rereads only status and message, usually from the nested element, and a failure there is logged
 * and rethrown as WalletException. The transfer-account method has no second pass. The three
 * private converters map short codes to enums and return null for codes they do not know.
 */
package com.zalritro.wallet.client.helper;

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
import com.zalritro.wallet.enums.Activity;
import com.zalritro.wallet.enums.ECashType;
import com.zalritro.wallet.enums.WalletAction;
import com.zalritro.wallet.enums.WalletType;
import com.zalritro.wallet.exception.WalletException;
import com.zalritro.wallet.util.EWalletConstants;
import com.zalritro.wallet.util.XPathReader;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds no fields apart from the static logger. Each public method takes the whole response XML as
 * a String and returns a new bean whenever it does not throw.
 */
public class WalletResponseParser {
	
	/**
	 * Used only when a response cannot be recovered, just before a WalletException is thrown.
	 */
	private static final Logger logger = Logger.getLogger(WalletResponseParser.class);
	
	/**
	 * Parses an add-e-cash response. On success, each add_ecash element becomes one ECash, in
	 * document order. TransactionId and SupplierPNR come from the first element only. With no
	 * add_ecash elements the bean keeps status and message but gets no list, source id or
	 * transaction id.
	 */
	public AddECashRS parseAddECashRSXml(String responseXml) {
		AddECashRS addECashRS = new AddECashRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
		try {
			List<AddECashRS.ECash> eCashList = new ArrayList<AddECashRS.ECash>();
			// getBytes uses the platform default charset, so how non-ASCII text in the response is
			// read depends on that setting.
			xPathReader= new XPathReader(new ByteArrayInputStream(responseXml.getBytes()));
			// parseStatus parses the string again on its own and never throws. A missing or
			// non-Success status simply gives false, and the optional data below is then skipped.
			status = parseStatus(responseXml, "YT_Add_ECash_RS");
			respMsg = xPathReader.readString(
					"YT_Add_ECash_RS/responseMsg");
			addECashRS.setStatus(status);
			addECashRS.setResponseMsg(respMsg);
			// When status is false, the bean carries only status and message from the root.
			if(status){
			String node = "YT_Add_ECash_RS/Add_ECash_RS/add_ecash";
				// count() gives the number of add_ecash nodes. XPath positions are 1-based, so the
				// loop runs k from 1 up to and including that count.
				int eCashListNode = xPathReader.readInt("count(" + node
						+ ")");
				if (eCashListNode > 0) {	
				    
					// Read from position [1] only. With three add_ecash nodes, any ids on nodes 2
					// and 3 are ignored.
					String transactionId = xPathReader.readString(node+"[1]"+"/@TransactionId");
					String sourceId = xPathReader.readString(node+"[1]"+"/@SupplierPNR");
					for (int k = 1; k <= eCashListNode; k++) {
						AddECashRS.ECash eCash = new AddECashRS.ECash();
						String walletId =xPathReader.readString(node+ "[" + k +"]"+"/@WalletTransactionId");
						String amount = xPathReader.readString(node+ "[" + k +"]"+"/@ECash");
						String expiryDate =xPathReader.readString(node+ "[" + k +"]"+"/@ExpiryDate");
						String eCashTypeString = xPathReader.readString(node+ "[" + k +"]"+"/@ECashType");
						ECashType eCashType = getEcashEnum(eCashTypeString);
						// An empty or null ECash leaves the amount unset. A non-numeric value such
						// as 12.50 makes parseLong throw, which sends control to the fallback pass
						// below.
						if (!StringUtils.isEmpty(amount)) {
							eCash.setAmountInPaisa(Long.parseLong(amount));
						}
						eCash.seteCashType(eCashType);
						eCash.setExpiryDate(expiryDate);
						eCash.setWalletId(walletId);

						// k-1 maps the 1-based XPath position to the 0-based list slot. Because k
						// rises by one each pass, this is an append: k=1 goes to index 0, k=2 to
						// index 1.
						eCashList.add(k-1, eCash);
					}
					// These three setters run only when at least one add_ecash node exists.
					addECashRS.setSourceId(sourceId);
					addECashRS.setTransactionId(transactionId);
					addECashRS.seteCashList(eCashList);
				}
			}
		} catch (Exception outerEx) {
			try {
				xPathReader = new XPathReader(new ByteArrayInputStream(
						responseXml.getBytes()));
				// parseStatus appends /status, so this reads YT_Add_ECash_RS/Add_ECash_RS/status.
				status = parseStatus(responseXml, "YT_Add_ECash_RS/Add_ECash_RS");
				respMsg = xPathReader.readString(
						"YT_Add_ECash_RS/Add_ECash_RS/responseMsg");
				addECashRS.setStatus(status);
				addECashRS.setResponseMsg(respMsg);
			} catch (Exception innerEx) {
				logger.error("Exception occurred while parsing AddECash response",
						innerEx);
				// WalletException is thrown from a method with no throws clause, so it is
				// unchecked. It carries innerEx as its cause.
				throw new WalletException(
						"Error occurred while parsing addECashRS response xml",
						innerEx);
			}
		}
		return addECashRS;
	}
	
	/**
	 * Parses a deduct response that holds a single deduct_ecash_rs element, whose attributes are
	 * read without a position predicate. The method declares throws Exception, so callers must
	 * handle it, although every Exception raised inside ends up as a WalletException.
	 */
	public DeductECashRS parseDeductECashRSXml(String responseXml) throws Exception {
		DeductECashRS deductECashRS = new DeductECashRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
		try {
			xPathReader= new XPathReader(new ByteArrayInputStream(responseXml.getBytes()));
			status = parseStatus(responseXml, "YT_Deduct_ECash_RS");
			respMsg = xPathReader.readString(
					"YT_Deduct_ECash_RS/responseMsg");
			deductECashRS.setStatus(status);
			deductECashRS.setResponseMsg(respMsg);
			if(status){
				String node = "YT_Deduct_ECash_RS/Deduct_ECash_RS/deduct_ecash_rs";
				
					String transactionId = xPathReader.readString(node+"/@TransactionId");
					String sourceId = xPathReader.readString(node+"/@SupplierPNR");
					String walletId =xPathReader.readString(node+"/@WalletTransactionId");
					String amount = xPathReader.readString(node+"/@ECash");
					
					// An empty ECash leaves amountInPaisa at the bean's default value. A
					// non-numeric ECash throws and moves the parse to the fallback pass.
					if (!StringUtils.isEmpty(amount)) {
						deductECashRS.setAmountInPaisa(Long.parseLong(amount));
					}
					deductECashRS.setSourceId(sourceId);
					deductECashRS.setTransactionId(transactionId);
					deductECashRS.setWalletId(walletId);
			}
		} catch (Exception outerEx) {
			try {
				xPathReader = new XPathReader(new ByteArrayInputStream(
						responseXml.getBytes()));
				// The fallback looks one level deeper, under Deduct_ECash_RS, for both status and
				// responseMsg.
				status = parseStatus(responseXml, "YT_Deduct_ECash_RS/Deduct_ECash_RS");
				respMsg = xPathReader.readString(
						"YT_Deduct_ECash_RS/Deduct_ECash_RS/responseMsg");
				deductECashRS.setStatus(status);
				deductECashRS.setResponseMsg(respMsg);
			} catch (Exception innerEx) {
				logger.error("Exception occurred while parsing deductECashRS response",
						innerEx);
				throw new WalletException(
						"Error occurred while parsing deductECashRS response xml",
						innerEx);
			}
		}
		return deductECashRS;
	}

	/**
	 * Builds a balance view. It reads one total row from the CurrentECash, RedeemableECash and
	 * RedeemedECash attributes of total. It then adds one ECash per ecash element, and each of
	 * those can hold a breakup list built from its ecash_wallet children.
	 */
	public GetECashRS parseGetECashRS(String responseXml) {
		GetECashRS getECashRS = new GetECashRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
		try {
			List<GetECashRS.ECash> eCashList = new ArrayList<GetECashRS.ECash>();
			xPathReader = new XPathReader(new ByteArrayInputStream(
					responseXml.getBytes()));
			status = parseStatus(responseXml, "YT_Get_ECash_RS");
			respMsg = xPathReader.readString("YT_Get_ECash_RS/responseMsg");
			getECashRS.setStatus(status);
			getECashRS.setResponseMsg(respMsg);
			if(status){
				String node = "YT_Get_ECash_RS/Get_ECash_RS/ECash_RS";
				// The total reuses the ECash class but gets no ECashType. Only the per-type rows
				// below carry a type.
				GetECashRS.ECash totalEcash = new GetECashRS.ECash();
				String currentECash = xPathReader.readString(node + "/total/@"
						+ "CurrentECash");
				String redeemableECash = xPathReader.readString(node + "/total/@"
						+ "RedeemableECash");
				String redeemedECash = xPathReader.readString(node
						+ "/total/@"
						+ "RedeemedECash");

				if (!StringUtils.isEmpty(currentECash)) {
					totalEcash.setCurrentECashInPaisa(Long.parseLong(currentECash));
				}
				if (!StringUtils.isEmpty(redeemableECash)) {
					totalEcash.setRedeemableECashInPaisa(Long
							.parseLong(redeemableECash));
				}
				if (!StringUtils.isEmpty(redeemedECash)) {
					totalEcash.setRedeemedECashInPaisa(Long.parseLong(redeemedECash));
				}
				totalEcash.seteCashType(null);
				getECashRS.setTotalEcash(totalEcash);

				// Example: two ecash nodes, where the first has three ecash_wallet children and
				// the second has none. The result is an eCashList of size 2, with a breakup list
				// of size 3 on the first row only.
				int eCashListNode = xPathReader.readInt("count(" + node + "/ecash" + ")");
				if (eCashListNode > 0) {
					for (int k = 1; k <= eCashListNode; k++) {
						GetECashRS.ECash eCash = new GetECashRS.ECash();
						String rowCurrentECash = xPathReader.readString(node + "/ecash"
								+ "[" + k + "]" + "/@"
								+ "CurrentECash");
						String rowRedeemableECash = xPathReader.readString(node + "/ecash"
								+ "[" + k + "]" + "/@"
								+ "RedeemableECash");
						String rowRedeemedECash = xPathReader.readString(node + "/ecash"
								+ "[" + k + "]" + "/@"
								+ "RedeemedECash");
						String eCashTypeString = xPathReader.readString(node + "/ecash"
								+ "[" + k + "]" + "/@"
								+ "ECashType");
						ECashType eCashType = getEcashEnum(eCashTypeString);

						eCash.seteCashType(eCashType);
						if (!StringUtils.isEmpty(rowCurrentECash)) {
							eCash.setCurrentECashInPaisa(Long.parseLong(rowCurrentECash));
						}
						if (!StringUtils.isEmpty(rowRedeemableECash)) {
							eCash.setRedeemableECashInPaisa(Long
									.parseLong(rowRedeemableECash));
						}
						if (!StringUtils.isEmpty(rowRedeemedECash)) {
							eCash.setRedeemedECashInPaisa(Long
									.parseLong(rowRedeemedECash));
						}

						// The row is added to the list before its breakup is read. The list holds
						// the same object that is filled afterwards, so the stored entry still
						// receives the breakup.
						eCashList.add(k-1, eCash);
						int walletBreakupNum = xPathReader.readInt("count(" + node
								+ "/ecash" + "[" + k + "]"
								+ "/ecash_wallet" + ")");
						// A row with no ecash_wallet children keeps walletBreakupList unset rather
						// than getting an empty list.
						if (walletBreakupNum > 0) {
							List<GetECashRS.Wallet> walletList = new ArrayList<GetECashRS.Wallet>();
							for (int l = 1; l <= walletBreakupNum; l++) {
								GetECashRS.Wallet wallet = new GetECashRS.Wallet();

								// The row* strings are reused for the wallet level. The row values
								// were already copied into eCash, so reassigning them does not
								// change what is stored.
								rowCurrentECash = xPathReader.readString(node + "/ecash"
										+ "[" + k + "]"
										+ "/ecash_wallet"
										+ "[" + l + "]"
										+ "/@" + "CurrentECash");
								rowRedeemableECash = xPathReader.readString(node + "/ecash"
										+ "[" + k + "]"
										+ "/ecash_wallet"
										+ "[" + l + "]"
										+ "/@" + "RedeemableECash");
								rowRedeemedECash = xPathReader.readString(node + "/ecash"
										+ "[" + k + "]"
										+ "/ecash_wallet"
										+ "[" + l + "]"
										+ "/@" + "RedeemedECash");
								String walletTypeString = xPathReader.readString(node
										+ "/ecash" + "[" + k
										+ "]"
										+ "/ecash_wallet"
										+ "[" + l + "]"
										+ "/@" + "Type");
								// Only the codes M and E map to a WalletType. Any other code
								// leaves the wallet type null.
								WalletType walletType = getWalletEnum(walletTypeString);

								wallet.setWalletType(walletType);
								if (!StringUtils.isEmpty(rowCurrentECash)) {
									wallet.setCurrentECashInPaisa(Long
											.parseLong(rowCurrentECash));
								}
								if (!StringUtils.isEmpty(rowRedeemableECash)) {
									wallet.setRedeemableECashInPaisa(Long
											.parseLong(rowRedeemableECash));
								}
								if (!StringUtils.isEmpty(rowRedeemedECash)) {
									wallet.setRedeemedECashInPaisa(Long
											.parseLong(rowRedeemedECash));
								}

								walletList.add(l-1, wallet);
							}
							eCash.setWalletBreakupList(walletList);
						}

					}
					// eCashList is attached only when at least one ecash element exists. With
					// none, the bean has a total but no list.
					getECashRS.setECashList(eCashList);
				}
				
			}
		} catch (Exception outerEx) {
			try {
				xPathReader = new XPathReader(new ByteArrayInputStream(
						responseXml.getBytes()));
				// The fallback reads status and message from the nested Get_ECash_RS element.
				status = parseStatus(responseXml, "YT_Get_ECash_RS/Get_ECash_RS");
				respMsg = xPathReader.readString(
						"YT_Get_ECash_RS/Get_ECash_RS/responseMsg");
				getECashRS.setStatus(status);
				getECashRS.setResponseMsg(respMsg);
			} catch (Exception innerEx) {
				logger.error("Exception occurred while parsing getECashRS response",
						innerEx);
				throw new WalletException(
						"Error occurred while parsing getECashRS response xml",
						innerEx);
			}
		}
		return getECashRS;
	}
	
	/**
	 * Reads a refund lookup. It takes the total ECash under refund_ecash_rs/total, then builds one
	 * ECash, with amount and type, per refund_ecash element.
	 */
	public GetRefundECashRS parseGetRefundECashRSXml(String responseXml) {
		GetRefundECashRS getRefundECashRS = new GetRefundECashRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
		try {
			List<GetRefundECashRS.ECash> eCashList = new ArrayList<GetRefundECashRS.ECash>();
			xPathReader= new XPathReader(new ByteArrayInputStream(responseXml.getBytes()));
			status = parseStatus(responseXml, "YT_Get_Refund_ECash_RS");
			respMsg = xPathReader.readString(
					"YT_Get_Refund_ECash_RS/responseMsg");
			getRefundECashRS.setStatus(status);
			getRefundECashRS.setResponseMsg(respMsg);
			if(status){
			String node = "YT_Get_Refund_ECash_RS/Get_Refund_ECash_RS/refund_ecash_rs";
				
					// The total is read whether or not any refund_ecash rows follow.
					String eCashAmount = xPathReader.readString(node + "/total/@ECash");
					if (!StringUtils.isEmpty(eCashAmount)) {
						getRefundECashRS.setAmountInPaisa(Long.parseLong(eCashAmount));
					}
					
					
				// A count of zero leaves the refund list unset on the bean.
				int eCashListNode = xPathReader.readInt("count("+node +"/refund_ecash"+ ")");
				if (eCashListNode > 0) {
					for (int k = 1; k <= eCashListNode; k++) {
						GetRefundECashRS.ECash refundECash = new GetRefundECashRS.ECash();
						String amount =xPathReader.readString(node+ "/refund_ecash"  + "[" + k +"]"+"/@ECash");
						String eCashTypeString =xPathReader.readString(node+ "/refund_ecash"  + "[" + k +"]"+"/@ECashType");
						ECashType eCashType = getEcashEnum(eCashTypeString);
						
						if (!StringUtils.isEmpty(amount)) {
							refundECash.setAmountInPaisa(Long
									.parseLong(amount));
						}
						refundECash.seteCashType(eCashType);
						
						eCashList.add(k-1, refundECash);
					}
					getRefundECashRS.setECashList(eCashList);
				}
			}
		} catch (Exception outerEx) {
			try {
				xPathReader = new XPathReader(new ByteArrayInputStream(
						responseXml.getBytes()));
				status = parseStatus(responseXml, "YT_Get_Refund_ECash_RS/Get_Refund_ECash_RS");
				respMsg = xPathReader.readString(
						"YT_Get_Refund_ECash_RS/Get_Refund_ECash_RS/responseMsg");
				getRefundECashRS.setStatus(status);
				getRefundECashRS.setResponseMsg(respMsg);
			} catch (Exception innerEx) {
				logger.error("Exception occurred while parsing getRefundECashRS response",
						innerEx);
				throw new WalletException(
						"Error occurred while parsing getRefundECashRS response xml",
						innerEx);
			}
		}
		return getRefundECashRS;
	}
	
	/**
	 * Turns the transaction history into Transaction beans. Each entry's attributes are read
	 * straight from its DOM Element rather than through one XPath query per field. A bad number or
	 * enum value in any single entry abandons the whole list and falls back to status and message.
	 */
	public GetTransactionsRS parseGetTransactionsRSXml(String responseXml) {
		GetTransactionsRS getTransactionsRS = new GetTransactionsRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
		try {
			List<GetTransactionsRS.Transaction> transactionsList = new ArrayList<GetTransactionsRS.Transaction>();
			xPathReader= new XPathReader(new ByteArrayInputStream(responseXml.getBytes()));
			status = parseStatus(responseXml, "YT_Get_Transactions_RS");
			respMsg = xPathReader.readString(
					"YT_Get_Transactions_RS/responseMsg");
			getTransactionsRS.setStatus(status);
			getTransactionsRS.setResponseMsg(respMsg);
			if(status){
				String node = "YT_Get_Transactions_RS/Get_Transactions_RS";
					// count(Get_Transactions_RS) only checks that the container exists. The number
					// of transactions comes from the number of element children, not from this
					// count.
					int eCashListNode = xPathReader.readInt("count("+node + ")");
					if (eCashListNode > 0) {
						// Every child element of Get_Transactions_RS is one transaction, added in
						// document order. Other child nodes, such as whitespace, are skipped.
						NodeList nodeList = xPathReader.readNode(node).getChildNodes();
						for (int k = 0; k < nodeList.getLength(); k++) {
							GetTransactionsRS.Transaction transaction = new GetTransactionsRS.Transaction();
							GetTransactionsRS.ECash eCash = new GetTransactionsRS.ECash();
							// Beans are created on every pass, but only Element children fill them
							// and add them to the list.
							Element currentNode = nodeList.item(k) instanceof Element ? (Element) nodeList.item(k) : null;
							if (currentNode != null) {
								// Under DOM rules, getAttribute returns an empty string, not null,
								// for an absent attribute with no default. The isNotEmpty checks
								// below rely on this to treat missing values as unset.
								String transactionId =currentNode.getAttribute("TransactionId");
								String sourceId =currentNode.getAttribute("SupplierPNR");
								String walletId = currentNode.getAttribute("WalletTransactionId");
								String transactionDate = currentNode.getAttribute("TransactionDate");
								String walletActionString = currentNode.getAttribute("Action");
								String activityString = currentNode.getAttribute("ActivityCode");
								String eCashTypeString = currentNode.getAttribute("ECashType");
							    String amount = currentNode.getAttribute("ECash");
							    String expiryDate = currentNode.getAttribute("ExpiryDate");
							    String agentId = currentNode.getAttribute("AgentId");
							    String remarks = currentNode.getAttribute("Remarks");
							    String balanceLeft = currentNode.getAttribute("BalanceLeft");
							    String description = currentNode.getAttribute("Description");
							    String validFrom = currentNode.getAttribute("ValidFrom");
							    String description2 = currentNode.getAttribute("Description2");
							     
							    
							    // getEcashEnum gives null for codes other than exp or nexp, and
							    // getWalletAction gives null for values other than CREDIT or
							    // DEBIT.
							    ECashType eCashType = getEcashEnum(eCashTypeString);
								WalletAction walletAction = getWalletAction(walletActionString);
								// Activity.valueOf needs the exact enum constant name, case
								// included. An empty or unknown ActivityCode throws
								// IllegalArgumentException, which ends the whole parse in the
								// fallback pass.
								Activity activity = Activity.valueOf(activityString);
								
								if (StringUtils.isNotEmpty(amount)) {
									eCash.setAmountInPaisa(Long.parseLong(amount));
								}
								eCash.seteCashType(eCashType);
								eCash.setExpiryDate(expiryDate);
								

								transaction.setActivity(activity);
								transaction.seteCash(eCash);
								transaction.setSourceId(sourceId);
								transaction.setAgentId(agentId);
								transaction.setRemarks(remarks);
								transaction.setTransactionDate(transactionDate);
								transaction.setTransactionId(transactionId);
								transaction.setWalletAction(walletAction);
								transaction.setWalletId(walletId);
								transaction.setDescription(description);
								transaction.setValidFrom(validFrom);
								transaction.setDescription2(description2);
								// BalanceLeft is optional. When present it must be a whole number,
								// so 250000 becomes 250000L.
								if (StringUtils.isNotEmpty(balanceLeft)) {
									transaction.setBalanceLeftInPaisa(Long.parseLong(balanceLeft));
								}
								// Entries are appended in document order. k also counts the
								// skipped non-element nodes, so k is not used as the list index
								// here.
								transactionsList.add(transaction);
							}
						}
						// Set whenever the container exists, so a container with no element
						// children gives an empty list rather than none.
						getTransactionsRS.setTransactions(transactionsList);
					}
				}
		} catch (Exception outerEx) {
			try {
				xPathReader = new XPathReader(new ByteArrayInputStream(
						responseXml.getBytes()));
				// The fallback reads status and message from the nested Get_Transactions_RS
				// element.
				status = parseStatus(responseXml, "YT_Get_Transactions_RS/Get_Transactions_RS");
				respMsg = xPathReader.readString(
						"YT_Get_Transactions_RS/Get_Transactions_RS/responseMsg");
				getTransactionsRS.setStatus(status);
				getTransactionsRS.setResponseMsg(respMsg);
			} catch (Exception innerEx) {
				logger.error("Exception occurred while parsing getTransactionsRS response",
						innerEx);
				throw new WalletException(
						"Error occurred while parsing getTransactionsRS response xml",
						innerEx);
			}
		}
		return getTransactionsRS;
	}
	
	
	/**
	 * Parses a redeem-auth response. On success it reads one redeem_auth_ecash element. On failure
	 * it also captures the root responseCode and, for the already-redeemed code, the earlier
	 * redemption.
	 */
	public RedeemAuthECashRS parseRedeemAuthECashRS(String responseXml) {
		RedeemAuthECashRS redeemAuthECashRS = new RedeemAuthECashRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
		try {
			xPathReader = new XPathReader(new ByteArrayInputStream(
					responseXml.getBytes()));
			status = parseStatus(responseXml, "YT_Redeem_Auth_ECash_RS");
			respMsg = xPathReader.readString("YT_Redeem_Auth_ECash_RS/responseMsg");
			redeemAuthECashRS.setStatus(status);
			redeemAuthECashRS.setResponseMsg(respMsg);
			
			if(status){
				String node = "YT_Redeem_Auth_ECash_RS/Redeem_Auth_ECash_RS/redeem_auth_ecash";
					String transactionId = xPathReader.readString(node + "/@TransactionId");
					String sourceId = xPathReader.readString(node + "/@SupplierPNR");
					String walletId = xPathReader.readString(node + "/@WalletTransactionId");
					String amount = xPathReader.readString(node + "/@ECash");
					
					if (!StringUtils.isEmpty(amount)) {
						redeemAuthECashRS.setAmountInPaisa(Long.parseLong(amount));
					}
					
					redeemAuthECashRS.setSourceId(sourceId);
					redeemAuthECashRS.setTransactionId(transactionId);
					redeemAuthECashRS.setWalletId(walletId);
			}else{
				// responseCode is set only when that node exists. A failed response without the
				// node leaves responseCode unset and skips the redeemed check.
				if (xPathReader.readInt("count("
						+ "YT_Redeem_Auth_ECash_RS/responseCode" + ")") > 0) {
					String resCode = xPathReader
							.readString("YT_Redeem_Auth_ECash_RS/responseCode");

					redeemAuthECashRS.setResponseCode(resCode);
					String redeemedEcashNode = "YT_Redeem_Auth_ECash_RS/redeemed_ecash";
					// response code 301 carries the already redeemed e-cash
					if (EWalletConstants.RES_CODE_ALREADY_REDEEMED.equals(resCode)) {
						// redeemed_ecash sits directly under the root, not under
						// Redeem_Auth_ECash_RS. If it is missing, redeemedEcash stays unset even
						// when the code matches.
						if (xPathReader.readInt("count(" + redeemedEcashNode
								+ ")") > 0) {
							String amount = xPathReader
									.readString(redeemedEcashNode
											+ "/@ECash");
							String walletId = xPathReader
									.readString(redeemedEcashNode
											+ "/@WalletTransactionId");
							String mode = xPathReader
									.readString(redeemedEcashNode
											+ "/@Mode");

							RedeemAuthECashRS.RedeemedEcash redeemedEcash = new RedeemAuthECashRS.RedeemedEcash();
							if (StringUtils.isNotEmpty(amount)) {
								redeemedEcash
										.setAmountInPaisa(Long.parseLong(amount));
							}
							redeemedEcash.setWalletId(walletId);
							redeemedEcash.setMode(mode);
							redeemAuthECashRS.setRedeemedEcash(redeemedEcash);
						}

					}
				}
			}
		} catch (Exception outerEx) {
			try {
				xPathReader = new XPathReader(new ByteArrayInputStream(
						responseXml.getBytes()));
				// The fallback reads status and message from the nested Redeem_Auth_ECash_RS
				// element.
				status = parseStatus(responseXml, "YT_Redeem_Auth_ECash_RS/Redeem_Auth_ECash_RS");
				respMsg = xPathReader.readString(
						"YT_Redeem_Auth_ECash_RS/Redeem_Auth_ECash_RS/responseMsg");
				redeemAuthECashRS.setStatus(status);
				redeemAuthECashRS.setResponseMsg(respMsg);
			} catch (Exception innerEx) {
				logger.error("Exception occurred while parsing redeemAuthECashRS response",
						innerEx);
				throw new WalletException(
						"Error occurred while parsing redeemAuthECashRS response xml",
						innerEx);
			}
		}

		return redeemAuthECashRS;
	}
	
	/**
	 * Parses a redeem-cap response. It reads TotalECash and WalletTransactionId from
	 * redeem_cap_ecash, then builds the per-type ecash rows. No transaction id or source id is
	 * read for this response.
	 */
	public RedeemCapECashRS parseRedeemCapECashRS(String responseXml) {
		RedeemCapECashRS redeemCapECashRS = new RedeemCapECashRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
		try {
			List<RedeemCapECashRS.ECash> eCashList = new ArrayList<RedeemCapECashRS.ECash>();
			xPathReader= new XPathReader(new ByteArrayInputStream(responseXml.getBytes()));
			status = parseStatus(responseXml, "YT_Redeem_Cap_ECash_RS");
			respMsg = xPathReader.readString(
					"YT_Redeem_Cap_ECash_RS/responseMsg");
			redeemCapECashRS.setStatus(status);
			redeemCapECashRS.setResponseMsg(respMsg);
			if(status){
			String node = "YT_Redeem_Cap_ECash_RS/Redeem_Cap_ECash_RS/redeem_cap_ecash";
					// At this level the overall amount is in the TotalECash attribute, while each
					// ecash row below uses ECash.
					String eCashAmount = xPathReader.readString(node + "/@TotalECash");
					
					String walletId = xPathReader.readString(node + "/@WalletTransactionId");
					if (!StringUtils.isEmpty(eCashAmount)) {
						redeemCapECashRS.setAmountInPaisa(Long.parseLong(eCashAmount));
					}
					redeemCapECashRS.setWalletId(walletId);
					
				// A count of zero leaves the per-type list unset, even though the total and wallet
				// id are already stored.
				int eCashListNode = xPathReader.readInt("count(" +node+ "/ecash"+ ")");
				if (eCashListNode > 0) {
					for (int k = 1; k <= eCashListNode; k++) {
						RedeemCapECashRS.ECash eCash = new RedeemCapECashRS.ECash();
						String amount =xPathReader.readString(node+ "/ecash" + "[" + k +"]"+"/@ECash");
						String eCashTypeString =xPathReader.readString(node+ "/ecash"+ "[" + k +"]"+"/@ECashType");
						ECashType eCashType = getEcashEnum(eCashTypeString);
						
						if (!StringUtils.isEmpty(amount)) {
							eCash.setAmountInPaisa(Long
									.parseLong(amount));
						}
						eCash.seteCashType(eCashType);
						
						eCashList.add(k-1, eCash);
					}
					redeemCapECashRS.seteCashList(eCashList);
				}
			}
		} catch (Exception outerEx) {
			try {
				xPathReader = new XPathReader(new ByteArrayInputStream(
						responseXml.getBytes()));
				status = parseStatus(responseXml, "YT_Redeem_Cap_ECash_RS/Redeem_Cap_ECash_RS");
				respMsg = xPathReader.readString(
						"YT_Redeem_Cap_ECash_RS/Redeem_Cap_ECash_RS/responseMsg");
				redeemCapECashRS.setStatus(status);
				redeemCapECashRS.setResponseMsg(respMsg);
			} catch (Exception innerEx) {
				logger.error("Exception occurred while parsing redeemCapECashRS response",
						innerEx);
				throw new WalletException(
						"Error occurred while parsing redeemCapECashRS response xml",
						innerEx);
			}
		}
		return redeemCapECashRS;
	}
	
	/**
	 * Parses a refund. It reads ids and TotalECash from refund_ecash, then that element's per-type
	 * ecash rows, then an optional expired_ecash amount.
	 */
	public RefundECashRS parseRefundECashRSXml(String responseXml) {
		RefundECashRS refundECashRS = new RefundECashRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
		try {
			List<RefundECashRS.ECash> eCashList = new ArrayList<RefundECashRS.ECash>();
			xPathReader= new XPathReader(new ByteArrayInputStream(responseXml.getBytes()));
			status = parseStatus(responseXml, "YT_Refund_ECash_RS");
			respMsg = xPathReader.readString(
					"YT_Refund_ECash_RS/responseMsg");
			refundECashRS.setStatus(status);
			refundECashRS.setResponseMsg(respMsg);
			if(status){
			String node = "YT_Refund_ECash_RS/Refund_ECash_RS/refund_ecash";
				
					String transactionId = xPathReader.readString(node + "/@TransactionId");
					
					String sourceId = xPathReader.readString(node + "/@SupplierPNR");
					
					String eCashAmount = xPathReader.readString(node + "/@TotalECash");
					
					String walletId = xPathReader.readString(node + "/@WalletTransactionId");
					refundECashRS.setSourceId(sourceId);
					refundECashRS.setTransactionId(transactionId);
					if (!StringUtils.isEmpty(eCashAmount)) {
						refundECashRS.setAmountInPaisa(Long.parseLong(eCashAmount));
					}
					refundECashRS.setWalletId(walletId);
					
				// The ecash rows are children of refund_ecash, counted and read with the same
				// 1-based positions as in the other list parsers.
				int eCashListNode = xPathReader.readInt("count("+node +"/ecash"+ ")");
				if (eCashListNode > 0) {
					for (int k = 1; k <= eCashListNode; k++) {
						RefundECashRS.ECash eCash = new RefundECashRS.ECash();
						String amount =xPathReader.readString(node+ "/ecash" + "[" + k +"]"+"/@ECash");
						String eCashTypeString =xPathReader.readString(node+ "/ecash"+ "[" + k +"]"+"/@ECashType");
						ECashType eCashType = getEcashEnum(eCashTypeString);
						
						if (!StringUtils.isEmpty(amount)) {
							eCash.setAmountInPaisa(Long
									.parseLong(amount));
						}
						eCash.seteCashType(eCashType);
						
						eCashList.add(k-1, eCash);
					}
					refundECashRS.seteCashList(eCashList);
				}		
				// expired_ecash is a sibling of refund_ecash, not a child. When it exists, its
				// ECash must be numeric: any other value makes parseLong throw and sends the parse
				// to the fallback pass, which keeps the fields already set.
				String expiredNode = "YT_Refund_ECash_RS/Refund_ECash_RS/expired_ecash";
				if (xPathReader.readInt("count("+expiredNode
						+ ")") > 0) {
					refundECashRS.setExpiredAmountInPaisa(Long.parseLong(xPathReader.readString(expiredNode+ "/@ECash")));
					}
			}
		} catch (Exception outerEx) {
			try {
				xPathReader = new XPathReader(new ByteArrayInputStream(
						responseXml.getBytes()));
				status = parseStatus(responseXml, "YT_Refund_ECash_RS/Refund_ECash_RS");
				respMsg = xPathReader.readString(
						"YT_Refund_ECash_RS/Refund_ECash_RS/responseMsg");
				refundECashRS.setStatus(status);
				refundECashRS.setResponseMsg(respMsg);
			} catch (Exception innerEx) {
				logger.error("Exception occurred while parsing refundECashRS response",
						innerEx);
				throw new WalletException(
						"Error occurred while parsing refundECashRS response xml",
						innerEx);
			}
		}
		return refundECashRS;
	}
	
	/**
	 * Parses a reverse-auth response from a single reverse_auth_rs element. It reads the same four
	 * attributes as the deduct parser, and its fallback has the same shape.
	 */
	public ReverseAuthRS parseReverseAuthRS(String responseXml) {
		ReverseAuthRS reverseAuthRS = new ReverseAuthRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
		try {
			xPathReader = new XPathReader(new ByteArrayInputStream(
					responseXml.getBytes()));
			status = parseStatus(responseXml, "YT_Reverse_Auth_RS");
			respMsg = xPathReader.readString("YT_Reverse_Auth_RS/responseMsg");
			reverseAuthRS.setStatus(status);
			reverseAuthRS.setResponseMsg(respMsg);
			
			if(status){
				String node = "YT_Reverse_Auth_RS/Reverse_Auth_RS/reverse_auth_rs";
					String transactionId = xPathReader.readString(node + "/@TransactionId");
					String sourceId = xPathReader.readString(node + "/@SupplierPNR");
					String walletId = xPathReader.readString(node + "/@WalletTransactionId");
					String amount = xPathReader.readString(node + "/@ECash");
					
					if (!StringUtils.isEmpty(amount)) {
						reverseAuthRS.setAmountInPaisa(Long.parseLong(amount));
					}
					
					reverseAuthRS.setSourceId(sourceId);
					reverseAuthRS.setTransactionId(transactionId);
					reverseAuthRS.setWalletId(walletId);
			}
		} catch (Exception outerEx) {
			try {
				xPathReader = new XPathReader(new ByteArrayInputStream(
				responseXml.getBytes()));
				status = parseStatus(responseXml, "YT_Reverse_Auth_RS/Reverse_Auth_RS");
				respMsg = xPathReader.readString(
						"YT_Reverse_Auth_RS/Reverse_Auth_RS/responseMsg");
				reverseAuthRS.setStatus(status);
				reverseAuthRS.setResponseMsg(respMsg);
			} catch (Exception innerEx) {
				logger.error("Exception occurred while parsing reverseAuthRS response",
						innerEx);
				throw new WalletException(
						"Error occurred while parsing reverseAuthRS response xml",
						innerEx);
			}
		}
	return reverseAuthRS;
       }
	
	public GetUsedECashRS parseGetUsedECashRSXml(String responseXml) {
		GetUsedECashRS getUsedECashRS = new GetUsedECashRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
		try {
			xPathReader = new XPathReader(new ByteArrayInputStream(
					responseXml.getBytes()));
			status = parseStatus(responseXml, "YT_Get_Used_ECash_RS");
			respMsg = xPathReader.readString("YT_Get_Used_ECash_RS/responseMsg");
			getUsedECashRS.setStatus(status);
			getUsedECashRS.setResponseMsg(respMsg);
			if(status){
			String node = "YT_Get_Used_ECash_RS/Get_Used_ECash_RS/used_ecash_rs";
					// An empty UsedECash leaves totalUsedEcashInPaisa unset, and a non-numeric
					// value moves the parse to the fallback pass.
					String usedECashAmount = xPathReader.readString(node+ "/total/@UsedECash");
					if (!StringUtils.isEmpty(usedECashAmount)) {
						getUsedECashRS.setTotalUsedEcashInPaisa(Long.parseLong(usedECashAmount));
					}
			}
		}  catch (Exception outerEx) {
			try {
				xPathReader = new XPathReader(new ByteArrayInputStream(
						responseXml.getBytes()));
				status = parseStatus(responseXml, "YT_Get_Used_ECash_RS");
				respMsg = xPathReader.readString(
						"YT_Get_Used_ECash_RS/responseMsg");
				getUsedECashRS.setStatus(status);
				getUsedECashRS.setResponseMsg(respMsg);
			} catch (Exception innerEx) {
				logger.error("Exception occurred while parsing getUsedECashRS response",
						innerEx);
				throw new WalletException(
						"Error occurred while parsing getUsedECashRS response xml",
						innerEx);
			}
		}
		return getUsedECashRS;
	}
	
	/**
	 * Parses redeemed e-cash. It builds a total row, whose amount is also copied to the response
	 * itself, then one typed ECash per redeemed_ecash row.
	 */
	public GetRedeemedECashRS parseGetRedeemedECashRS(String responseXml) {
		GetRedeemedECashRS getRedeemedECashRS = new GetRedeemedECashRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
		try {
			List<GetRedeemedECashRS.ECash> eCashList = new ArrayList<GetRedeemedECashRS.ECash>();
			xPathReader= new XPathReader(new ByteArrayInputStream(responseXml.getBytes()));
			status = parseStatus(responseXml, "YT_Get_Redeemed_ECash_RS");
			respMsg = xPathReader.readString(
					"YT_Get_Redeemed_ECash_RS/responseMsg");
			getRedeemedECashRS.setStatus(status);
			getRedeemedECashRS.setResponseMsg(respMsg);
			
			if(status){
				String node = "YT_Get_Redeemed_ECash_RS/Get_Redeemed_ECash_RS/redeemed_ecash_rs/";
			GetRedeemedECashRS.ECash totalEcash = new GetRedeemedECashRS.ECash();
			String totalAmount = xPathReader.readString(node + "/total/@"
					+ "ECash");

			if (!StringUtils.isEmpty(totalAmount)) {
				totalEcash.setAmountInPaisa(Long.parseLong(totalAmount));
				// The same parsed total is stored twice. With an empty total, both the total row
				// and the response amount stay unset.
				getRedeemedECashRS.setAmountInPaisa(Long.parseLong(totalAmount));
			}
			totalEcash.seteCashType(null);

			getRedeemedECashRS.setTotalEcash(totalEcash);
			
			
			int eCashListNode = xPathReader.readInt("count("+node +"redeemed_ecash"+ ")");
			if (eCashListNode > 0) {
				for (int k = 1; k <= eCashListNode; k++) {
					GetRedeemedECashRS.ECash eCash = new GetRedeemedECashRS.ECash();
					String amount =xPathReader.readString(node+ "/redeemed_ecash"  + "[" + k +"]"+"/@ECash");
					String eCashTypeString =xPathReader.readString(node+ "/redeemed_ecash"  + "[" + k +"]"+"/@ECashType");
					ECashType eCashType = getEcashEnum(eCashTypeString);
					
					eCash.seteCashType(eCashType);
					
					if (!StringUtils.isEmpty(amount)) {
						eCash.setAmountInPaisa(Long.parseLong(amount));
					}
					eCashList.add(k-1, eCash);
				}
				getRedeemedECashRS.setECashList(eCashList);
			}
			}
		} catch (Exception outerEx) {
			try {
				xPathReader = new XPathReader(new ByteArrayInputStream(
						responseXml.getBytes()));
				// The fallback reads status and message from the nested Get_Redeemed_ECash_RS
				// element.
				status = parseStatus(responseXml, "YT_Get_Redeemed_ECash_RS/Get_Redeemed_ECash_RS");
				respMsg = xPathReader.readString(
						"YT_Get_Redeemed_ECash_RS/Get_Redeemed_ECash_RS/responseMsg");
				getRedeemedECashRS.setStatus(status);
				getRedeemedECashRS.setResponseMsg(respMsg);
			} catch (Exception innerEx) {
				logger.error("Exception occurred while parsing GetRedeemedECashRS response",
						innerEx);
				throw new WalletException(
						"Error occurred while parsing GetRedeemedECashRS response xml",
						innerEx);
			}
		}
		return getRedeemedECashRS;
	}
	
	/**
	 * Returns true only when the text of nodepath/status equals Success, ignoring case, so SUCCESS
	 * and success both count. Any other text gives false, as does any exception while reading,
	 * including a null text. It parses the string with its own XPathReader, independent of the
	 * caller's reader.
	 */
	private boolean parseStatus(String responseXml, String nodepath) {
		boolean status = false;
		try {
			XPathReader xPathReader = new XPathReader(new ByteArrayInputStream(responseXml.getBytes()));
			String successNode = xPathReader.readString(nodepath+"/status");
			if (successNode.equalsIgnoreCase("Success")) {
				status = true;
			}
		} catch (Exception e) {
			// an unreadable status counts as failure
			status = false;
		}
		
		return status;
	}
	
	/**
	 * Maps exp to EXPIRABLE and nexp to NON_EXPIRABLE, ignoring case. Any other text, including an
	 * empty one, gives null. The argument must be non-null because equalsIgnoreCase is called on
	 * it. A null raises NullPointerException, which in the public parsers leads to the fallback
	 * pass.
	 */
	private ECashType getEcashEnum(String eCashType) {

		// ECash Type
		if (eCashType.equalsIgnoreCase("exp")) {
			return ECashType.EXPIRABLE;
		} else if (eCashType.equalsIgnoreCase("nexp")) {
			return ECashType.NON_EXPIRABLE;
		}
		return null;
	}

	/**
	 * M and E, in either case, map to the enum constants of the same name, and anything else gives
	 * null. The argument must be non-null, as for getEcashEnum.
	 */
	private WalletType getWalletEnum(String walletType) {
		if (walletType.equalsIgnoreCase("M")) {
			return WalletType.M;
		} else if (walletType.equalsIgnoreCase("E")) {
			return WalletType.E;
		}

		return null;
	}

	/**
	 * CREDIT and DEBIT, in any case, map to WalletAction. Other values, such as an empty Action
	 * attribute, give null.
	 */
	private WalletAction getWalletAction(String walletAction) {
		// Wallet Action Type
		if (walletAction.equalsIgnoreCase("CREDIT")) {
			return WalletAction.CREDIT;
		} else if (walletAction.equalsIgnoreCase("DEBIT")) {
			return WalletAction.DEBIT;
		}

		return null;
	}
	
	/**
	 * Reads only status and responseMsg from YT_Transfer_Account_RS. There is no second pass here:
	 * any exception is logged and rethrown at once as WalletException.
	 */
	public GetTransferAccountRS parseGetTransfAccountRSXml(String responseXml){
		GetTransferAccountRS getTransferAccountRS = new GetTransferAccountRS();
		boolean status = false;
		String respMsg = "";
		XPathReader xPathReader = null;
	    try{
	    	xPathReader = new XPathReader(new ByteArrayInputStream(responseXml.getBytes()));
			status = parseStatus(responseXml, "YT_Transfer_Account_RS");
			respMsg = xPathReader.readString(
					"YT_Transfer_Account_RS/responseMsg");
	    	getTransferAccountRS.setStatus(status);
	    	getTransferAccountRS.setResponseMsg(respMsg);
	    }catch(Exception e){
	    	logger.error("Exception occurred while parsing GetTransferAccountRS response" ,e);
	    	throw new WalletException("Error occurred while parsing GetTransferAccountRS response xml",e);
	    }
		return getTransferAccountRS;
	}

}

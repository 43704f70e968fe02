/*
 * Stand-in for the wallet service, which can't be had here: a small in-memory server speaking the
 * protocol in ../shared/wallet-protocol.md, so the client can be tried and tested on this machine.
 * It computes every answer from the requests it has been sent; it keeps nothing on disk.
 *
 * Run: java stubs/walletserver/WalletServer.java [port]   (port 8089 by default)
 */
package walletserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class WalletServer {

	/** ECashType codes, expirable first: that is the order e-cash is taken in. */
	private static final String[] TYPES = { "exp", "nexp" };

	/** Wallet type codes. */
	private static final String[] WALLETS = { "M", "E" };

	/**
	 * One account: amounts per [ECashType][wallet Type] (redeemed is captured less refunded), its
	 * bookings by WalletTransactionId, and its history, oldest first.
	 */
	static class Account {
		final long[][] balance = new long[2][2];
		final long[][] locked = new long[2][2];
		final long[][] redeemed = new long[2][2];
		final Map<String, Booking> bookings = new HashMap<>();
		final List<String> history = new ArrayList<>();
	}

	/** E-cash locked for a booking: the part taken from each bucket, what was refunded, its state. */
	static class Booking {
		final String pnr;
		final String walletId;
		final long[][] parts;
		final long[][] refunded = new long[2][2];
		String state = "LOCKED";

		Booking(String pnr, String walletId, long[][] parts) {
			this.pnr = pnr;
			this.walletId = walletId;
			this.parts = parts;
		}
	}

	/** A refused request: its message, and any elements that go beside the status. */
	static class Failure extends Exception {
		final String extra;

		Failure(String message) {
			this(message, "");
		}

		Failure(String message, String extra) {
			super(message);
			this.extra = extra;
		}
	}

	private final Map<String, Account> accounts = new HashMap<>();

	private long lastId;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		start(port);
		System.out.println("Stand-in wallet server listening on http://localhost:" + port + "/wallet");
	}

	/** Starts a server with no accounts on localhost; port 0 takes a free one. */
	public static HttpServer start(int port) throws IOException {
		WalletServer wallet = new WalletServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", wallet::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		int code = 200;
		String answer;
		try {
			Element request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(exchange.getRequestBody()).getDocumentElement();
			synchronized (this) {
				answer = answer(request);
			}
		} catch (Exception e) {
			code = 400;
			answer = "Unreadable request: " + e.getMessage();
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		boolean gzip = accept != null && accept.toLowerCase().contains("gzip");
		if (gzip) {
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		exchange.sendResponseHeaders(code, gzip ? 0 : body.length);
		try (OutputStream out = gzip ? new GZIPOutputStream(exchange.getResponseBody()) : exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Answers YT_Op_RQ with YT_Op_RS, which holds status, responseMsg and, on success, Op_RS. */
	private String answer(Element request) {
		String root = request.getTagName().replaceFirst("_RQ$", "_RS");
		String inner = root.replaceFirst("^YT_", "");
		try {
			String email = request.getAttribute("Email");
			if (email.isEmpty()) {
				throw new Failure("Email is required");
			}
			String body;
			switch (request.getTagName()) {
			case "YT_Add_ECash_RQ":
				body = addECash(email, request);
				break;
			case "YT_Deduct_ECash_RQ":
				body = deductECash(account(email), request);
				break;
			case "YT_Get_ECash_RQ":
				body = getECash(account(email));
				break;
			case "YT_Get_Transactions_RQ":
				body = String.join("", account(email).history);
				break;
			case "YT_Transfer_Account_RQ":
				body = transferAccount(email, request.getAttribute("NewEmail"));
				break;
			case "YT_Redeem_Auth_ECash_RQ":
				body = redeemAuthECash(account(email), request);
				break;
			case "YT_Redeem_Cap_ECash_RQ":
				body = redeemCapECash(account(email), request.getAttribute("WalletTransactionId"));
				break;
			case "YT_Reverse_Auth_RQ":
				body = reverseAuth(account(email), request.getAttribute("WalletTransactionId"));
				break;
			case "YT_Refund_ECash_RQ":
				body = refundECash(account(email), request);
				break;
			case "YT_Get_Refund_ECash_RQ":
				Booking refundable = redeemed(account(email), request);
				body = amountsPerType("refund_ecash_rs", "refund_ecash", minus(refundable.parts, refundable.refunded));
				break;
			case "YT_Get_Redeemed_ECash_RQ":
				body = amountsPerType("redeemed_ecash_rs", "redeemed_ecash", redeemed(account(email), request).parts);
				break;
			case "YT_Get_Used_ECash_RQ":
				body = "<used_ecash_rs><total" + attributes("UsedECash", sum(account(email).redeemed))
						+ "/></used_ecash_rs>";
				break;
			default:
				throw new Failure("Unknown request " + request.getTagName());
			}
			return "<" + root + "><status>Success</status><responseMsg>OK</responseMsg><" + inner + ">" + body
					+ "</" + inner + "></" + root + ">";
		} catch (Failure f) {
			return "<" + root + "><status>Failure</status><responseMsg>" + escape(f.getMessage()) + "</responseMsg>"
					+ f.extra + "</" + root + ">";
		}
	}

	private String addECash(String email, Element request) throws Failure {
		int type = code(TYPES, request.getAttribute("ECashType"), "ECashType");
		int wallet = code(WALLETS, request.getAttribute("Type"), "Type");
		long amount = amount(request);
		String expiry = request.getAttribute("ExpiryDate");
		if (type == 0 && expiry.isEmpty()) {
			throw new Failure("An expirable credit needs an ExpiryDate");
		}
		String activity = request.getAttribute("ActivityCode");
		if (activity.isEmpty()) {
			throw new Failure("ActivityCode is required");
		}
		Account account = accounts.computeIfAbsent(email, e -> new Account());
		String pnr = request.getAttribute("SupplierPNR");
		String transactionId = newId("T");
		String walletId = newId("W");
		account.balance[type][wallet] += amount;
		record(account, transactionId, pnr, walletId, "CREDIT", activity, type, wallet, amount, expiry);
		return "<add_ecash" + attributes("TransactionId", transactionId, "SupplierPNR", pnr, "WalletTransactionId",
				walletId, "ECash", amount, "ExpiryDate", expiry, "ECashType", TYPES[type]) + "/>";
	}

	private String deductECash(Account account, Element request) throws Failure {
		long amount = amount(request);
		long[][] parts = take(account, amount);
		String pnr = request.getAttribute("SupplierPNR");
		String transactionId = newId("T");
		String walletId = newId("W");
		post(account, parts, -1, transactionId, pnr, walletId, "DEBIT", "AGENT_DEDUCT");
		return "<deduct_ecash_rs" + attributes("TransactionId", transactionId, "SupplierPNR", pnr,
				"WalletTransactionId", walletId, "ECash", amount) + "/>";
	}

	private String getECash(Account account) {
		StringBuilder rows = new StringBuilder();
		long[] total = new long[3];
		for (int t = 0; t < 2; t++) {
			long[] ofType = new long[3];
			StringBuilder wallets = new StringBuilder();
			for (int w = 0; w < 2; w++) {
				long[] ofWallet = { account.balance[t][w], account.balance[t][w] - account.locked[t][w],
						account.redeemed[t][w] };
				wallets.append("<ecash_wallet").append(balances(ofWallet)).append(attributes("Type", WALLETS[w]))
						.append("/>");
				for (int i = 0; i < 3; i++) {
					ofType[i] += ofWallet[i];
					total[i] += ofWallet[i];
				}
			}
			rows.append("<ecash").append(balances(ofType)).append(attributes("ECashType", TYPES[t])).append(">")
					.append(wallets).append("</ecash>");
		}
		return "<ECash_RS><total" + balances(total) + "/>" + rows + "</ECash_RS>";
	}

	private String transferAccount(String email, String newEmail) throws Failure {
		Account account = account(email);
		if (newEmail.isEmpty()) {
			throw new Failure("NewEmail is required");
		}
		if (accounts.containsKey(newEmail)) {
			throw new Failure("An account already exists for " + newEmail);
		}
		accounts.put(newEmail, account);
		accounts.remove(email);
		return "";
	}

	/** Locks the amount for the booking; a booking already captured answers responseCode 301. */
	private String redeemAuthECash(Account account, Element request) throws Failure {
		long amount = amount(request);
		String pnr = pnr(request);
		Booking captured = captured(account, pnr);
		if (captured != null) {
			throw new Failure("Booking " + pnr + " is already redeemed", "<responseCode>301</responseCode>"
					+ "<redeemed_ecash" + attributes("ECash", sum(captured.parts), "WalletTransactionId",
							captured.walletId, "Mode", captured.state) + "/>");
		}
		Booking booking = new Booking(pnr, newId("W"), take(account, amount));
		add(account.locked, booking.parts, 1);
		account.bookings.put(booking.walletId, booking);
		return "<redeem_auth_ecash" + attributes("TransactionId", newId("T"), "SupplierPNR", pnr,
				"WalletTransactionId", booking.walletId, "ECash", amount) + "/>";
	}

	private String redeemCapECash(Account account, String walletId) throws Failure {
		Booking booking = locked(account, walletId);
		booking.state = "REDEEMED";
		add(account.locked, booking.parts, -1);
		add(account.redeemed, booking.parts, 1);
		post(account, booking.parts, -1, newId("T"), booking.pnr, walletId, "DEBIT", "BOOK");
		return "<redeem_cap_ecash" + attributes("TotalECash", sum(booking.parts), "WalletTransactionId", walletId)
				+ ">" + perType("ecash", booking.parts) + "</redeem_cap_ecash>";
	}

	private String reverseAuth(Account account, String walletId) throws Failure {
		Booking booking = locked(account, walletId);
		booking.state = "REVERSED";
		add(account.locked, booking.parts, -1);
		String transactionId = newId("T");
		post(account, booking.parts, 0, transactionId, booking.pnr, walletId, "CREDIT", "CANCEL");
		return "<reverse_auth_rs" + attributes("TransactionId", transactionId, "SupplierPNR", booking.pnr,
				"WalletTransactionId", walletId, "ECash", sum(booking.parts)) + "/>";
	}

	/** Returns up to captured less refunded of a booking to the buckets it came from. */
	private String refundECash(Account account, Element request) throws Failure {
		long amount = amount(request);
		Booking booking = redeemed(account, request);
		long[][] parts = split(minus(booking.parts, booking.refunded), amount,
				"Refund exceeds what booking " + booking.pnr + " has left");
		add(booking.refunded, parts, 1);
		add(account.redeemed, parts, -1);
		String transactionId = newId("T");
		post(account, parts, 1, transactionId, booking.pnr, booking.walletId, "CREDIT", "REFUND");
		return "<refund_ecash" + attributes("TransactionId", transactionId, "SupplierPNR", booking.pnr,
				"TotalECash", amount, "WalletTransactionId", booking.walletId) + ">" + perType("ecash", parts)
				+ "</refund_ecash>";
	}

	private static Booking locked(Account account, String walletId) throws Failure {
		Booking booking = account.bookings.get(walletId);
		if (booking == null || !booking.state.equals("LOCKED")) {
			throw new Failure("No locked e-cash under WalletTransactionId " + walletId);
		}
		return booking;
	}

	/** The captured booking named by the request's SupplierPNR. */
	private static Booking redeemed(Account account, Element request) throws Failure {
		String pnr = pnr(request);
		Booking booking = captured(account, pnr);
		if (booking == null) {
			throw new Failure("No redeemed booking for SupplierPNR " + pnr);
		}
		return booking;
	}

	private static Booking captured(Account account, String pnr) {
		for (Booking booking : account.bookings.values()) {
			if (booking.pnr.equals(pnr) && booking.state.equals("REDEEMED")) {
				return booking;
			}
		}
		return null;
	}

	private static String pnr(Element request) throws Failure {
		String pnr = request.getAttribute("SupplierPNR");
		if (pnr.isEmpty()) {
			throw new Failure("SupplierPNR is required");
		}
		return pnr;
	}

	private Account account(String email) throws Failure {
		Account account = accounts.get(email);
		if (account == null) {
			throw new Failure("No wallet account for " + email);
		}
		return account;
	}

	/** What to take from each bucket for the amount, expirable first; Failure when redeemable is short. */
	private static long[][] take(Account account, long amount) throws Failure {
		return split(minus(account.balance, account.locked), amount, "Insufficient redeemable e-cash");
	}

	/** Splits the amount over the available buckets in order; Failure when they hold less. */
	private static long[][] split(long[][] available, long amount, String shortMessage) throws Failure {
		long[][] parts = new long[2][2];
		long left = amount;
		for (int t = 0; t < 2; t++) {
			for (int w = 0; w < 2; w++) {
				parts[t][w] = Math.min(left, available[t][w]);
				left -= parts[t][w];
			}
		}
		if (left > 0) {
			throw new Failure(shortMessage + ": " + (amount - left) + " available, " + amount + " asked");
		}
		return parts;
	}

	/** Changes the balance by sign times each part and records a row per bucket that has one. */
	private static void post(Account account, long[][] parts, int sign, String transactionId, String pnr,
			String walletId, String action, String activity) {
		for (int t = 0; t < 2; t++) {
			for (int w = 0; w < 2; w++) {
				if (parts[t][w] > 0) {
					account.balance[t][w] += sign * parts[t][w];
					record(account, transactionId, pnr, walletId, action, activity, t, w, parts[t][w], "");
				}
			}
		}
	}

	private static void record(Account account, String transactionId, String pnr, String walletId, String action,
			String activity, int type, int wallet, long amount, String expiry) {
		long balanceLeft = sum(account.balance);
		account.history.add("<transaction" + attributes("TransactionId", transactionId, "SupplierPNR", pnr,
				"WalletTransactionId", walletId, "TransactionDate", LocalDateTime.now().withNano(0), "Action", action,
				"ActivityCode", activity, "ECashType", TYPES[type], "ECash", amount, "ExpiryDate", expiry,
				"BalanceLeft", balanceLeft, "Remarks", "Wallet " + WALLETS[wallet], "Description",
				action + " of " + amount + " " + TYPES[type] + " e-cash for " + activity) + "/>");
	}

	/** A total and a row per ECashType, as getRefundECash and getRedeemedECash answer. */
	private static String amountsPerType(String element, String row, long[][] amounts) {
		return "<" + element + "><total" + attributes("ECash", sum(amounts)) + "/>" + perType(row, amounts) + "</"
				+ element + ">";
	}

	private static String perType(String row, long[][] amounts) {
		StringBuilder rows = new StringBuilder();
		for (int t = 0; t < 2; t++) {
			rows.append("<").append(row).append(attributes("ECash", amounts[t][0] + amounts[t][1], "ECashType",
					TYPES[t])).append("/>");
		}
		return rows.toString();
	}

	private static void add(long[][] target, long[][] parts, int sign) {
		for (int t = 0; t < 2; t++) {
			for (int w = 0; w < 2; w++) {
				target[t][w] += sign * parts[t][w];
			}
		}
	}

	private static long[][] minus(long[][] from, long[][] less) {
		long[][] left = new long[2][2];
		add(left, from, 1);
		add(left, less, -1);
		return left;
	}

	private static long sum(long[][] amounts) {
		return amounts[0][0] + amounts[0][1] + amounts[1][0] + amounts[1][1];
	}

	private static String balances(long[] amounts) {
		return attributes("CurrentECash", amounts[0], "RedeemableECash", amounts[1], "RedeemedECash", amounts[2]);
	}

	private static long amount(Element request) throws Failure {
		try {
			long amount = Long.parseLong(request.getAttribute("ECash"));
			if (amount > 0) {
				return amount;
			}
		} catch (NumberFormatException e) {
			// answered below
		}
		throw new Failure("ECash must be a positive whole number of paisa");
	}

	private static int code(String[] codes, String value, String name) throws Failure {
		for (int i = 0; i < codes.length; i++) {
			if (codes[i].equals(value)) {
				return i;
			}
		}
		throw new Failure(name + " must be one of " + String.join(", ", codes));
	}

	private String newId(String prefix) {
		return prefix + (++lastId);
	}

	private static String attributes(Object... namesAndValues) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			out.append(' ').append(namesAndValues[i]).append("=\"").append(escape(String.valueOf(namesAndValues[i + 1])))
					.append('"');
		}
		return out.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}

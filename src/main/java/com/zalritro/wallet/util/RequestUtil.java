package com.zalritro.wallet.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class RequestUtil {

	/**
	 * Turns a URL query string into a map of decoded names and values. A null or empty query
	 * gives an empty map.
	 */
	public static Map<String, String> toMap(String query)
			throws UnsupportedEncodingException {
		Map<String, String> map = new HashMap<String, String>();
		if (query == null || query.isEmpty()) {
			return map;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(name, "UTF-8"),
					URLDecoder.decode(value, "UTF-8"));
		}
		return map;
	}
}

/*
 * Prepends a fixed UTF-8 XML declaration, even when one is already there.
 */
package com.zalritro.wallet.util;

public class XMLUtil {

	private static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	public static String addXmlDeclaration(String xml) {
		return XML_DECLARATION + xml;
	}
}

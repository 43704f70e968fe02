/*
 * Parses the whole stream into a DOM once, in the constructor, and keeps it. Each read method then
 * runs an XPath against that document through the shared evaluate helper, which asks for a string,
 * number or node result and casts it. The document builder comes from a default factory, so it is
 * not namespace-aware.
 */
package com.zalritro.wallet.util;

import java.io.InputStream;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Parses one XML document and evaluates XPath expressions against it. Paths are relative to the
 * document, e.g. YT_Add_ECash_RS/status.
 */
public class XPathReader {

	private Document document;

	public XPathReader(InputStream inputStream) throws Exception {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(inputStream);
	}

	public String readString(String xpath) throws XPathExpressionException {
		return (String) evaluate(xpath, XPathConstants.STRING);
	}

	public int readInt(String xpath) throws XPathExpressionException {
		// XPath numbers come back as Double, and intValue truncates toward zero. A missing or
		// non-numeric node evaluates to NaN, which becomes 0.
		return ((Double) evaluate(xpath, XPathConstants.NUMBER)).intValue();
	}

	public Node readNode(String xpath) throws XPathExpressionException {
		return (Node) evaluate(xpath, XPathConstants.NODE);
	}

	private Object evaluate(String xpath, QName returnType)
			throws XPathExpressionException {
		return XPathFactory.newInstance().newXPath()
				.evaluate(xpath, document, returnType);
	}
}

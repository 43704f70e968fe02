package com.zalritro.wallet.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class ZipUtils {

	/**
	 * Reads a gzip-compressed stream to its end and returns the content as UTF-8 text.
	 */
	public static String getUnZipped(InputStream inputStream) throws IOException {
		try (GZIPInputStream gzip = new GZIPInputStream(inputStream)) {
			return new String(gzip.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}

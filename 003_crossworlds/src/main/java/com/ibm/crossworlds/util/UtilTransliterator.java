package com.ibm.crossworlds.util;

import java.nio.charset.Charset;

/**
 * Converts between Java strings and the bytes of one character set, as sent on the wire.
 */
public class UtilTransliterator {

	private Charset charset;

	public UtilTransliterator(String charsetName) throws UtilException {
		try {
			// Unknown, malformed or null names become a checked UtilException here, at
			// construction, rather than a failure on first use.
			this.charset = Charset.forName(charsetName);
		} catch (IllegalArgumentException e) {
			throw new UtilException("Unsupported character set: " + charsetName, e);
		}
	}

	public byte[] encode(String text) {
		return text.getBytes(this.charset);
	}

	public String decode(byte[] bytes, int offset, int length) {
		return new String(bytes, offset, length, this.charset);
	}
}

/*
 * Small text helpers: a non-empty check, and a reader that copies an InputStream to its end in
 * 4096-byte chunks and then decodes the collected bytes once.
 */
package com.allen.eve.getmail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StringUtil {

	/** A string worth decoding: not null and not empty. */
	public static boolean isValid(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * The whole stream as text in the given charset; an unknown charset throws
	 * UnsupportedEncodingException.
	 */
	public static String streamToString(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		// Decoding all the bytes at once keeps a multi-byte character intact when it is split
		// across two reads.
		return out.toString(charset);
	}
}

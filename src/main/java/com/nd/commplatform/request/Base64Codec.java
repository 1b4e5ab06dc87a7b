package com.nd.commplatform.request;

import android.util.Base64;

/**
 * Base64 text of bytes and back (no line breaks); null for null or undecodable input.
 */
public final class Base64Codec {

	private Base64Codec() {
	}

	public static String encode(byte[] data) {
		return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		try {
			return text == null ? null : Base64.decode(text, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static byte[] decode(byte[] text) {
		try {
			return text == null ? null : Base64.decode(text, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}

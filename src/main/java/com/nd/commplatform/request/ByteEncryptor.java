package com.nd.commplatform.request;

/**
 * Byte-wise encryption: each data byte XOR the key byte at its position, the key repeating. The
 * same call with the same key undoes it; an empty key leaves the data as it is.
 */
public final class ByteEncryptor {

	private ByteEncryptor() {
	}

	public static byte[] encrypt(byte[] data, byte[] key) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = key.length == 0 ? data[i] : (byte) (data[i] ^ key[i % key.length]);
		}
		return out;
	}
}

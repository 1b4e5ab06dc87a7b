package com.nd.commplatform.request;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a key made from any key bytes: the first 16 bytes of their SHA-256.
 * A text key stands for its UTF-8 bytes.
 */
public final class SymmetricCipher {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final byte[] keyBytes;

	public SymmetricCipher(String key) {
		this(key == null ? null : key.getBytes(UTF8));
	}

	public SymmetricCipher(byte[] key) {
		this.keyBytes = key == null ? new byte[0] : key;
	}

	public byte[] encrypt(String text) throws InvalidKeyException, NoSuchPaddingException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
		return encrypt(text.getBytes(UTF8));
	}

	public byte[] encrypt(byte[] data) throws InvalidKeyException, NoSuchPaddingException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
		return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
	}

	public String decrypt(byte[] data) throws InvalidKeyException, NoSuchPaddingException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), UTF8);
	}

	private Cipher cipher(int mode) throws InvalidKeyException, NoSuchPaddingException,
			NoSuchAlgorithmException {
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(keyBytes), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher;
	}
}

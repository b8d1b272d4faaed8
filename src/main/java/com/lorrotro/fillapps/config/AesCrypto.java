/*
 * Turns a hex string into plain text by AES decryption under a key derived from a fixed seed. The
 * public decrypt passes the seed and the hex text to the private overload. That overload seeds a
 * SHA1PRNG source, lets a KeyGenerator draw a 128-bit key from it, decodes the hex to bytes and
 * deciphers them. Any failure is printed and yields an empty string.
 */
package com.lorrotro.fillapps.config;

import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	/**
	 * An empty result means either a failure or an empty plaintext.
	 */
	public static String decrypt(String seed) {
		String data = "";
		try {
			data = AesCrypto.decrypt("YOUR_AES_SEED", seed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	private static String decrypt(String seed, String encrypted)
			throws Exception {
		byte[] rawKey = AesCrypto.getRawKey(seed.getBytes());
		byte[] enc = AesCrypto.toByte(encrypted);
		byte[] result = AesCrypto.decrypt(rawKey, enc);
		// The bytes are turned into text with the platform default charset.
		return new String(result);
	}

	private static byte[] toByte(String hexString) {
		// Each pair of hex digits makes one byte, so "0aff" gives 0x0a and 0xff (stored as -1); an
		// odd trailing digit is dropped, and a non-hex pair throws NumberFormatException.
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; ++i) {
			result[i] = Integer.valueOf(
					hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
		}
		return result;
	}

	private static byte[] getRawKey(byte[] seed) throws Exception {
		SecureRandom sr = null;
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		try {
			sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		} catch (Exception e) {
			e.printStackTrace();
			sr = SecureRandom.getInstance("SHA1PRNG", new Sha1PrngProvider());
		}
		// The seed is set before the generator reads any bytes, so the key is drawn from the
		// seeded source.
		sr.setSeed(seed);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		byte[] raw = skey.getEncoded();
		return raw;
	}

	private static byte[] decrypt(byte[] raw, byte[] encrypted)
			throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// Plain "AES" leaves mode and padding to the provider default, which must match how the
		// input was encrypted.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	private static class Sha1PrngProvider extends Provider {

		Sha1PrngProvider() {
			super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
			// The implementation is named only as a class string, so that class must be loadable
			// at runtime or getInstance fails.
			put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
			put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
		}
	}

}

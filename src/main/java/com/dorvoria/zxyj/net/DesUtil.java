/*
 * Encrypts a string with DES and returns it as Base64. encrypt turns the text and key into UTF-8
 * bytes, desEncrypt builds a DES key and cipher from them, and the cipher output is
 * Base64-encoded.
 */
package com.dorvoria.zxyj.net;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import android.util.Base64;

public class DesUtil {

	public static String encrypt(String message, String key)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// NO_WRAP keeps the Base64 on one line, so it fits in a single form value.
		byte[] bt = desEncrypt(message.getBytes("utf-8"), key.getBytes("utf-8"));
		return Base64.encodeToString(bt, Base64.NO_WRAP);
	}

	private static byte[] desEncrypt(byte[] src, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecureRandom sr = new SecureRandom();
		// DESKeySpec uses the first 8 key bytes and throws InvalidKeyException if there are fewer.
		DESKeySpec dks = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(dks);
		// Plain "DES" leaves the mode and padding to the provider's default.
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
		return cipher.doFinal(src);
	}

}

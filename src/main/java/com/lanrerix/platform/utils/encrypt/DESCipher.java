/*
 * Turns a string into text fit for an address parameter by encrypting its UTF-8 bytes with a key
 * and Base64-encoding the result.
 */
package com.lanrerix.platform.utils.encrypt;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 用 DES 加密要放进地址的参数
 */
public class DESCipher {

	/**
	 * DES/ECB/PKCS5Padding 加密，结果为 URL 安全的 Base64
	 */
	public static String encrypt(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec uses the first 8 bytes of the UTF-8 key and throws InvalidKeyException when
		// there are fewer.
		cipher.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		// Padding rounds up to whole 8-byte blocks: 5 bytes of data give 8 bytes, 12 characters; 8
		// bytes give 16 bytes, 24 characters.
		return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")),
				Base64.URL_SAFE | Base64.NO_WRAP);
	}
}

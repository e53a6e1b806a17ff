/*
 * Encrypts text under an RSA public key read from Base64 X.509 bytes; every failure leaves as an
 * unchecked RuntimeException.
 */
package com.garraria.bianque.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

	/**
	 * 用公钥（X.509 格式，Base64 编码）加密内容，返回 Base64 编码（不换行）的密文
	 */
	public static String encryptByPublic(String content, String key) {
		try {
			byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
			PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// PKCS#1 padding caps the input at key bytes minus 11, e.g. 117 bytes for a 1024-bit
			// key.
			return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}

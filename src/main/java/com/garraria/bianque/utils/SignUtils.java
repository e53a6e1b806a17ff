/*
 * Encrypts a string in 100-character chunks with RSAUtils.encryptByPublic, using the embedded
 * RSA_PRIVATE string as the key, and joins the ciphertexts with "|". sign also URL-encodes the
 * joined text as UTF-8, while sign1 returns it unencoded. Both use the same chunking loop, so a
 * change to the chunk size or separator must be made in both.
 */
package com.garraria.bianque.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SignUtils {
	
	public static  String RSA_PRIVATE = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgGfPqAwSSPZ5Yicv1RAJig13p3besjP9BMcW1V8aOElihOS5+FeEsMXDGj9dO8xLT8HXwbn7I907p8pK327rRrkShTWbpucifqFyK6tQ9oeKCiY9xA13Ca34Mm1NfPuE8/J4WfAnkHF3c8REQefn4KZIuSYkFm18r7d+SnNO77ENP8JCegtjhOC0HhoGwKVt7SAeNU5uD6PYCrQUybJNN61PPYeyhQncHMpeOkOBF1nOVFjPYcm6vmOQd0IanbEEBreJZ5i5K12l+srrBApuPLUrxBIQjPFp1j6t5DmtI7ZcVMg0e5QLJFBTCwqkF5ie16MFRexO/6umdCsLPiNapQIDAQAB";
	
	
	   /**
     * 将内容按100个字符分段，用内置公钥加密，以"|"连接后进行URL编码
     * 注意：传入的密钥参数不会被使用
     */
    public static String sign(String content,String privateKey){
		int max = 100;
		int len = content.length();
		int mlen = 0;
		StringBuilder sb = new StringBuilder();
	       while(mlen < len){
	    	   // A chunk gets a trailing "|" only when text remains after it. For 250 characters,
	    	   // chunks 0–100 and 100–200 get separators and 200–250 does not, giving three
	    	   // ciphertexts joined by two "|". Empty content skips the loop and yields an empty
	    	   // string.
	    	   if(mlen + max < len){
	    		   sb.append(RSAUtils.encryptByPublic(content.substring(mlen, mlen + max), RSA_PRIVATE)+"|");
	    		   mlen += max;
	    	   }else{
	    		   sb.append(RSAUtils.encryptByPublic(content.substring(mlen, len), RSA_PRIVATE));
	    		   mlen += max;
	    	   }
	       }
			// encoded stays null only if UTF-8 were unsupported, and Java requires every platform
			// to support it.
			String encoded = null;
			try {
				encoded = URLEncoder.encode(sb.toString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		return encoded;
    }

	/**
	 * 将内容按100个字符分段，用内置公钥加密，以"|"连接（不进行URL编码）
	 */
	public static String sign1(String content){
		int max = 100;
		int len = content.length();
		int mlen = 0;
		StringBuilder sb = new StringBuilder();
		while(mlen < len){
			if(mlen + max < len){
				sb.append(RSAUtils.encryptByPublic(content.substring(mlen, mlen + max), RSA_PRIVATE)+"|");
				mlen +=max;
			}else{
				sb.append(RSAUtils.encryptByPublic(content.substring(mlen, len), RSA_PRIVATE));
				mlen +=max;
			}
		}
		return sb.toString();
	}


}

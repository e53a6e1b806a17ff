package com.garraria.bianque.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class MyOkHttpUtils {

	/**
	 * 参数按 key 的 ASCII 顺序排列，值做 URL 编码（整串只含 ASCII 字符，每段100个字符不超出 RSA 的长度），
	 * 拼成 k=v&k=v 后用 SignUtils.sign1 加密，作为 "ciphertext" 参数的值。值为 null 的参数不发送。
	 */
	public static String stringToAscii(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return SignUtils.sign1(sb.toString());
	}
}

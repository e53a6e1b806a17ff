/*
 * Holds app-wide settings as public, non-final static strings: request parameter codes, server
 * endpoints, a key string, and key names for user information. Any code can reassign these fields
 * at runtime, and every later reader sees the new value.
 */
package com.garraria.bianque.utils;

public class UrlUtils {

	public static String ALIAS="ALIAS";

	public static String sources="356";//客户来源
	public static String product="354";//业务
	public static String channel="360";//渠道
	public static String versions="357";//版本

	/**
	 * url, url2, upload and upload1 all repeat the host held in url3 as literal text, so changing
	 * the server means editing all five fields.
	 */
	public static String url ="http://203.0.113.10:8088/medical-care/Entrance";// url
	public static String url2 ="http://203.0.113.10:8088/medical-care";// url
	public static String url3 ="http://203.0.113.10:8088";// url
	public static String upload ="http://203.0.113.10:8088/medical-care/uploadFile";//头像上传
	public static String upload1 ="http://203.0.113.10:8088/medical-care/askUpload";//问题图片上传

	/**
	 * Holds the same text as SignUtils.RSA_PRIVATE, but as a separate field, so reassigning one
	 * does not change the other.
	 */
	public static String key="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgGfPqAwSSPZ5Yicv1RAJig13p3besjP9BMcW1V8aOElihOS5+FeEsMXDGj9dO8xLT8HXwbn7I907p8pK327rRrkShTWbpucifqFyK6tQ9oeKCiY9xA13Ca34Mm1NfPuE8/J4WfAnkHF3c8REQefn4KZIuSYkFm18r7d+SnNO77ENP8JCegtjhOC0HhoGwKVt7SAeNU5uD6PYCrQUybJNN61PPYeyhQncHMpeOkOBF1nOVFjPYcm6vmOQd0IanbEEBreJZ5i5K12l+srrBApuPLUrxBIQjPFp1j6t5DmtI7ZcVMg0e5QLJFBTCwqkF5ie16MFRexO/6umdCsLPiNapQIDAQAB";
	
	
	//---------------------------用户信息key------------------------------
		public static String userName="userName", userId="userId", userOrderNum="userOrderNum",
		userHeadPic="userHeadPic", userBoundQQ="userBoundQQ", userOpenPush="userOpenPush",userBoundWX="userBoundWX",userPhone="userPhone",
		userBoundWB="userBoundWB",userAskNum="userAskNum",userHaveNews="userHaveNews";
		/**
		 * Each user-information key holds a string equal to its own field name.
		 */
		public static String userAge="userAge";
		public static String userSex="userSex";
		
		//---------------------------显示隐藏类别-----------------------------
		public static String  CTG_ID_EXTRA = "position";
		public static String TabStr="tabStr";
}

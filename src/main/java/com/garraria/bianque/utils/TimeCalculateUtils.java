/*
 * Parses two "yyyy-MM-dd HH:mm:ss" timestamps and returns the elapsed time as
 * days:hours:minutes:seconds. It returns an empty string when the end time is before the start
 * time or parsing fails. hours, minutes and second are static fields shared by all calls.
 */
package com.garraria.bianque.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCalculateUtils {
	private static long hours=0;
	private static long minutes=0;
	private static long second=0;
    /**
     * 计算两个日期相距多少天，多少小时多少分多少秒，格式为 天:时:分:秒
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getTime(String startTime,String endTime){
    	String a="";
    	try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = df.parse(startTime);
			Date d2 = df.parse(endTime);
			long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
			if(d1.getTime()<=d2.getTime()){
			 long days = diff / (1000 * 60 * 60 * 24);
			 hours=(diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
			 minutes=(diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
			 // Worked example: a diff of 90061000 ms gives days 1, hours 1, minutes 1 and second
			 // 90061-86400-3600-60 = 1, so the result is "1:1:1:1".
			 second = (diff)/(1000)-days*(24*60*60)-hours*(60*60)-minutes*(60);
			 a=days+":"+hours+":"+minutes+":"+second;
			 return a;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return a;
    }

}

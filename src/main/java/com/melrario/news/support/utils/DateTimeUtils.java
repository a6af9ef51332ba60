/*
 * Static helpers that format and parse date-time strings with SimpleDateFormat, building a fresh
 * formatter on each call that uses the default time zone and locale. No state is shared, so the
 * methods can be called in any order.
 */
package com.melrario.news.support.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {
	
	/**
	 * 获取刷新时间
	 */
	public static String getRefreshTime(){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");      
		Date curDate =  new Date(System.currentTimeMillis());//获取当前时间  
		String   str  =  formatter.format(curDate);  
		// The current time, formatted to the second, is prefixed with a last-updated label.
		return "上次更新:" + str;
	}
	
	/**
	 * 获取毫秒时间
	 */
	public static String getDateTime(String currentTime) {
		String dateTimeString = null;
		// Input must match the pattern including milliseconds; the result is epoch milliseconds as
		// a decimal string, or null when parsing fails.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		try {
			Date date = df.parse(currentTime);
			long curTime = date.getTime(); // 获得时间表示为一个long类型，该long类型代表即格林尼治时间。
			dateTimeString = String.valueOf(curTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateTimeString;
	}

	/**
	 * 获取时分秒毫秒
	 */
	public static String getDateFormat(String startTime, String endTime) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		long day = 0;
		long hour = 0;
		long min = 0;
		long sec = 0;
		long mSec = 0;
		Date beginDate = null;
		Date endDate = null;
		try {
			beginDate = simpleDateFormat.parse(startTime);
			endDate = simpleDateFormat.parse(endTime);
			// The difference is split into days, hours, minutes, seconds and milliseconds by
			// subtracting the larger units; 3,723,456 ms gives 0 days, 1 hour, 2 min, 3 s and 456
			// ms.
			long diff = endDate.getTime() - beginDate.getTime();
			day = diff / (24 * 60 * 60 * 1000);
			hour = (diff / (60 * 60 * 1000) - day * 24);
			min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
			sec = diff/1000-day*24*60*60-hour*60*60-min*60;
			mSec = diff-day*24*60*60*1000-hour*60*60*1000-min*60*1000-sec*1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(day + "天" + hour + "小时" + min + "分" + sec + "秒" + mSec + "毫秒");
		// Only minutes, seconds and milliseconds are returned, unpadded, so the example yields
		// 2.3.456 and whole hours and days are dropped; a parse failure leaves every part 0,
		// giving 0.0.0.
		return min+"."+sec+"."+mSec;
	}

	/**
	 * 截取语音时间戳
	 */
	public static String getVocieDate(String date) {

		if (null == date || date.isEmpty()) return null;
		// Expects a slash-separated date, a space, then the time: YYYY/3/5 10:20 splits into
		// YYYY/3/5 and 10:20, month and day are zero-padded to two digits, and the result is 03-05
		// 10:20 with the year dropped.
		int index = date.indexOf(" ");
		index += 1;
		String string1 = date.substring(0, index);
		String string2 = date.substring(index, date.length());

		String[] array = string1.split("/");
		String month = array[1];
		String day = array[2];
		month = month.trim();
		day = day.trim();

		int length = month.length();
		if (1 == length) month = "0" + month;

		length = day.length();
		if (1 == length) day =  "0" + day;

		return month + "-" + day + " " + string2;
	}

	public static String DataToStringYear(Date date) {  
        SimpleDateFormat ds = new SimpleDateFormat("yyyy");  
        return ds.format(date);  
    }  
	
	public static String DataToStringMonthDay(Date date) {  
        SimpleDateFormat ds = new SimpleDateFormat("MM月dd日");  
        return ds.format(date);  
    }  
	
	public static String DataToStringDay(Date date) {  
        SimpleDateFormat ds = new SimpleDateFormat("dd");        
        return ds.format(date);  
    }  
	
    public static String DataToStringTime(Date date) {  
        SimpleDateFormat ds = new SimpleDateFormat("HH:mm");  
        return ds.format(date);  
    }  

    /**
     * Calendar days are compared as yyyy-MM-dd strings in the default time zone, so the time of
     * day is ignored.
     */
    public static Boolean isToday(Date date) {
    	SimpleDateFormat ds = new SimpleDateFormat("yyyy-MM-dd");
    	String nowdate = ds.format(new Date());
    	String date1 = ds.format(date);
    	if(nowdate.equals(date1)){
    		return true;
    	}
    	return false;
    }
    
    public static String getLongTime(long time) {
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    // time is read as epoch milliseconds.
	    Date curDate = new Date(Long.valueOf(time));
		return simpleDateFormat.format(curDate);
	}
	
	public static String getReplyLongTime(long time) {
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	    Date curDate = new Date(Long.valueOf(time));
		return simpleDateFormat.format(curDate);
	}
}

/*
 * Formats the current date and time for display, reads the current hour, and compares two
 * yyyy-MM-dd dates. Each call builds its own SimpleDateFormat, so no formatter instance is shared
 * between calls or threads.
 */
package com.example.screenunlock.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	/** 日期，如"06月01日 星期一" */
	public static String StringData() {
		return new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA).format(new Date());
	}

	/** 时间，如"09:05" */
	public static String getTime() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}

	/** 当前小时（0-23） */
	public static int GetHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	/** 比较两个日期（yyyy-MM-dd）：date1早于date2返回1，晚于返回-1，同一天或无法解析返回0 */
	public static int compare_date(String date1, String date2) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Date.compareTo gives -1, 0 or 1, and negating it makes an earlier date1 return 1.
			// For example, 2020-01-01 against 2020-01-02 returns 1.
			return -df.parse(date1).compareTo(df.parse(date2));
		} catch (ParseException e) {
			return 0;
		}
	}
}

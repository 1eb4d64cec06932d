package com.selrador.mobile.utils;

import android.content.Context;

import com.selrador.mobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 聊天时间: a message's SendDate ("yyyy.MM.dd HH:mm:ss") and its display in the chat list.
 */
public class DateUtils {

	public static final String DATETIME_FORMAT = "yyyy.MM.dd HH:mm:ss";

	/**
	 * The send date as a "yyyy.MM.dd HH:mm:ss" string; a date that does not parse is kept as it is.
	 */
	public static String getStringDate(String sendDate) {
		if (sendDate == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(DATETIME_FORMAT);
		try {
			return format.format(format.parse(sendDate));
		} catch (ParseException e) {
			return sendDate;
		}
	}

	/**
	 * "HH:mm" today, yesterday's text and "HH:mm" yesterday, "MM.dd HH:mm" before.
	 */
	public static String formatDate(Context context, String time) {
		if (time.length() < 16) {
			return time;
		}
		SimpleDateFormat format = new SimpleDateFormat(DATETIME_FORMAT);
		Calendar cale = Calendar.getInstance();
		String hourMinute = time.substring(11, 16);
		if (time.substring(0, 10).equals(format.format(cale.getTime()).substring(0, 10))) {
			return hourMinute;
		}
		cale.add(Calendar.DATE, -1);
		if (time.substring(0, 10).equals(format.format(cale.getTime()).substring(0, 10))) {
			return context.getString(R.string.chat_yesterday) + " " + hourMinute;
		}
		return time.substring(5, 16);
	}
}

package com.zalveno.shlyy.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatDate {

	/**
	 * Two digits for a month or day, e.g. 5 gives "05".
	 */
	public static String format(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/**
	 * "yyyyMMdd" to "yyyy-MM-dd", e.g. "19900507" gives "1990-05-07". Anything else is returned
	 * unchanged.
	 */
	public static String formatCompactDate(String date) {
		if (date == null || !date.matches("\\d{8}")) {
			return date;
		}
		return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm"; null when it does not parse.
	 */
	public static Date parseDateTime(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}

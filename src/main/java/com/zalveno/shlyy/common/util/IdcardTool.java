package com.zalveno.shlyy.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks of Chinese resident ID numbers (15 or 18 characters).
 */
public class IdcardTool {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * 18 characters: 17 digits, a valid birth date and the right check character; 15 characters:
	 * 15 digits with a valid birth date.
	 */
	public static boolean validateCard(String card) {
		if (card == null) {
			return false;
		}
		card = card.trim().toUpperCase(Locale.US);
		if (card.length() == 15) {
			return card.matches("\\d{15}") && isDate(getBirthByIdCard(card));
		}
		if (card.length() != 18 || !card.matches("\\d{17}[\\dX]") || !isDate(getBirthByIdCard(card))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (card.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK[sum % 11] == card.charAt(17);
	}

	/**
	 * Birth date as "yyyyMMdd"; null for a length other than 15 or 18.
	 */
	public static String getBirthByIdCard(String card) {
		card = card.trim();
		if (card.length() == 15) {
			return "19" + card.substring(6, 12);
		} else if (card.length() == 18) {
			return card.substring(6, 14);
		}
		return null;
	}

	/**
	 * "M" for male (odd sequence digit), "F" for female, "N" for a length other than 15 or 18.
	 */
	public static String getGenderByIdCard(String card) {
		card = card.trim();
		char c;
		if (card.length() == 15) {
			c = card.charAt(14);
		} else if (card.length() == 18) {
			c = card.charAt(16);
		} else {
			return "N";
		}
		return (c - '0') % 2 == 1 ? "M" : "F";
	}

	private static boolean isDate(String date) {
		if (date == null) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}

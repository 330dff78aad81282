package com.zalveno.shlyy.common.util;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Pinyin of Chinese text through ICU's Han-Latin transliteration, without tone marks.
 */
public class PinYin {
	private static Transliterator transliterator;

	private static synchronized String toSyllables(String hz) {
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		return transliterator.transliterate(hz == null ? "" : hz).toLowerCase(Locale.US).trim();
	}

	/**
	 * Full pinyin, e.g. "张三" gives "zhangsan".
	 */
	public static String getFullPinYin(String hz) {
		return toSyllables(hz).replaceAll("\\s+", "");
	}

	/**
	 * First letter of each syllable, e.g. "张三" gives "zs".
	 */
	public static String getFirstPinYin(String hz) {
		StringBuilder sb = new StringBuilder();
		for (String s : toSyllables(hz).split("\\s+")) {
			if (s.length() > 0) {
				sb.append(s.charAt(0));
			}
		}
		return sb.toString();
	}
}

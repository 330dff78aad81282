package com.zalveno.shlyy.common.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Request/response encoding shared by the app and the older API server (and the stand-in server).
 *
 * encryptStr(s) = Base64 of the UTF-8 bytes of s, standard alphabet (A-Z a-z 0-9 + /), with '='
 * padding, on one line (no line breaks). Example: "{\"a\":\"1\"}" gives "eyJhIjoiMSJ9".
 * decryptStr(s) is the reverse: the UTF-8 text of the Base64-decoded s. Input that is not valid
 * Base64 (for example plain JSON) is returned unchanged.
 *
 * Requests: the parameters are written as a JSON object (Gson), encoded with encryptStr and sent
 * as the form field "json" (x-www-form-urlencoded, so the value is also URL-encoded). Responses
 * read through HttpTool.get(handler) are encoded the same way and decoded with decryptStr. The
 * login info kept in SharedPreferences and the saved passwords use the same encoding.
 */
public class Encrpt {
	private static final Charset UTF_8 = Charset.forName("utf-8");

	public static String encryptStr(String str) {
		if (str == null) {
			return null;
		}
		return Base64.encodeToString(str.getBytes(UTF_8), Base64.NO_WRAP);
	}

	public static String decryptStr(String str) {
		if (str == null) {
			return null;
		}
		if (!str.trim().matches("[A-Za-z0-9+/\\s]*={0,2}")) {
			return str;
		}
		try {
			return new String(Base64.decode(str.trim(), Base64.DEFAULT), UTF_8);
		} catch (IllegalArgumentException e) {
			return str;
		}
	}
}

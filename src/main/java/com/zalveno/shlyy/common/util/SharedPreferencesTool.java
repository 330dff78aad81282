package com.zalveno.shlyy.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. getEditor hands out one shared Editor, so callers can put
 * values through several getEditor calls and commit them with a last getEditor(ctx).commit().
 */
public class SharedPreferencesTool {
	private static final String NAME = "com.zalveno.shlyy";
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;

	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharedPreferences.Editor getEditor(Context context) {
		SharedPreferences sp = getSharedPreferences(context);
		if (editor == null || preferences != sp) {
			preferences = sp;
			editor = sp.edit();
		}
		return editor;
	}
}

/*
 * Stores and reads single values in one private preferences file. The typed SharedPreferences call
 * is chosen by the runtime type of the stored value in put and of the default in get. A key must
 * therefore be read with a default of the same type it was written with, since the typed getters
 * throw ClassCastException on a mismatch.
 */
package com.soltebex.txutils.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，值的类型由默认值（get）或所存的值（put）决定
 */
public class SharedPrefUtils {

    private static final String PREFS_NAME = "tx_shared_prefs";

    private final SharedPreferences prefs;

    public SharedPrefUtils(Context context) {
        // The application context keeps this object from holding on to a short-lived Activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value is stored as an empty string.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as its toString text, so it reads back
            // only through get with a String or other non-primitive default.
            editor.putString(key, value == null ? "" : value.toString());
        }
        // apply returns at once and writes to disk in the background, while the new value is
        // visible to get immediately.
        editor.apply();
    }

    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // A null default gives null for a missing key.
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}

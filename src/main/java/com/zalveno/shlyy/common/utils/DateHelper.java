/*
 * A lazily created singleton that reformats date strings written as yyyy-MM-dd into another
 * pattern, which is yyyy-MM-dd by default.
 */
package com.zalveno.shlyy.common.utils;

import android.text.TextUtils;

import com.soltebex.txutils.util.DateUtils;

import java.util.Calendar;

public class DateHelper {

    private static DateHelper instance;

    public static DateHelper getInstance() {
        if (instance == null) {
            ensureInstance();
        }
        return instance;
    }

    /**
     * The second null check inside the synchronized method means two threads that both passed the
     * first check still create only one instance.
     */
    private static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new DateHelper();
        }
    }

    public String formatDate(String source) {
        return formatDate(source, "yyyy-MM-dd");
    }

    public String formatDate(String source, String format) {
        // A null or empty input gives an empty string.
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        try {
            // The input is always parsed as yyyy-MM-dd, whatever the output format. With format
            // MM/dd, only the month and day are kept.
            Calendar calendar = DateUtils.parseCalendar(source, "yyyy-MM-dd");
            return DateUtils.formatCalendar(calendar, format);
        } catch (Exception e) {
            e.printStackTrace();
            // If parsing fails, the input is returned unchanged.
            return source;
        }
    }
}

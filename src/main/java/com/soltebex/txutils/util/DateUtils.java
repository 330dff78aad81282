package com.soltebex.txutils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static Calendar parseCalendar(String source, String pattern) throws ParseException {
        Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(source);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getToday() {
        return formatCalendar(Calendar.getInstance(), "yyyy-MM-dd");
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return formatCalendar(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Compares the days (yyyy-MM-dd, any time part is ignored): true when first is later than
     * second, or the same day if orEqual. Unparsable input gives false.
     */
    public static boolean isDateInOrder(String first, String second, boolean orEqual) {
        try {
            Calendar a = parseCalendar(first, "yyyy-MM-dd");
            Calendar b = parseCalendar(second, "yyyy-MM-dd");
            int result = a.compareTo(b);
            return orEqual ? result >= 0 : result > 0;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}

package com.fensazo.wangcai.widget.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the date picker: "yyyy-MM-dd HH:mm" with the time, "yyyy-MM-dd" without it.
 */
public class DateFormatUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private static SimpleDateFormat format(boolean withTime) {
        return new SimpleDateFormat(withTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.getDefault());
    }

    /**
     * The instant as "yyyy-MM-dd HH:mm" (withTime) or "yyyy-MM-dd".
     */
    public static String formatMillis(long millis, boolean withTime) {
        return format(withTime).format(new Date(millis));
    }

    /** Same as formatMillis. */
    public static String formatDateTime(long millis, boolean withTime) {
        return formatMillis(millis, withTime);
    }

    /**
     * The instant of a "yyyy-MM-dd HH:mm" (withTime) or "yyyy-MM-dd" text; 0 when it does not parse.
     */
    public static long parseDateMillis(String text, boolean withTime) {
        if (text == null) {
            return 0;
        }
        try {
            return format(withTime).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}

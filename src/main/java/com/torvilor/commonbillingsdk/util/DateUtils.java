package com.torvilor.commonbillingsdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the billing screens show them.
 */
public class DateUtils {
    private static final String[] INPUT_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /**
     * A date from the billing cloud in long form, e.g. "March 5, 2027"; the text unchanged when
     * it is not a date.
     */
    public static String convertDateToLongForm(String date) {
        for (String format : INPUT_FORMATS) {
            try {
                Date parsed = new SimpleDateFormat(format, Locale.US).parse(date);
                if (parsed != null) {
                    return new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(parsed);
                }
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        return date;
    }
}

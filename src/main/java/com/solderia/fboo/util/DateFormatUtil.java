/*
 * Turns epoch milliseconds into yyyy-MM-dd date strings.
 */
package com.solderia.fboo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats timestamps as dates.
 */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    /**
     * millis as "yyyy-MM-dd" in the default time zone.
     */
    public static String format(long millis) {
        // A new SimpleDateFormat is made on every call because instances are not thread-safe to
        // share; Locale.US keeps ASCII digits, so 0 gives 1970-01-01 when the default zone is UTC.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}

package util;

import java.text.SimpleDateFormat;

/** Guards the locale-dependent date formats, which are rebuilt when the locale changes. */
public final class DateFormats {
    /**
     * Hold this lock both to rebuild the formats and to use them, since SimpleDateFormat is not
     * thread-safe.
     */
    public static final Object lock = new Object();

    public static SimpleDateFormat dayMonth;
    public static SimpleDateFormat day;
    public static SimpleDateFormat month;
    public static SimpleDateFormat dayMonthYear;
    public static SimpleDateFormat dayShortMonthYear;
    public static SimpleDateFormat dayShortMonth;

    private DateFormats() {
    }
}

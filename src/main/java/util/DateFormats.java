package util;

/** Guards the locale-dependent date formats, which are rebuilt when the locale changes. */
public final class DateFormats {
    public static final Object lock = new Object();

    private DateFormats() {
    }
}

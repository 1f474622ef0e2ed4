package format;

import java.text.NumberFormat;

/** Per-thread number formats for the current locale; removed (and so rebuilt) when it changes. */
public final class FormatCache {
    /**
     * NumberFormat is not thread-safe, so each thread gets its own instance instead of sharing
     * one.
     */
    public static final ThreadLocal<NumberFormat> numberFormat = ThreadLocal.withInitial(NumberFormat::getNumberInstance);
    public static final ThreadLocal<NumberFormat> currencyFormat = ThreadLocal.withInitial(NumberFormat::getCurrencyInstance);
    public static final ThreadLocal<NumberFormat> percentFormat = ThreadLocal.withInitial(NumberFormat::getPercentInstance);

    private FormatCache() {
    }
}

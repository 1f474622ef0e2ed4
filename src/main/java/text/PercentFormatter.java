package text;

import format.FormatCache;

/** A whole percentage in the current locale's percent format (80 → "80%"). */
public final class PercentFormatter {
    private PercentFormatter() {
    }

    public static String format(int percent) {
        // The percent format multiplies by 100, hence the division: 80 becomes 0.8, shown as 80%.
        return FormatCache.percentFormat.get().format(percent / 100.0);
    }
}

/*
 * Formats numbers for display with grouping separators. It keeps one DecimalFormat per thread for
 * each pattern, because a DecimalFormat is not safe to share between threads. Each format is built
 * on a thread's first call and reused afterwards. formatCurrency places formatDecimal's output
 * next to a currency's symbol, or its code when the symbol is null.
 */
package recyclerview.scroll;

import ai.renratia.datingcopilot.features.common.model.dto.Currency;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class NumberFormatter {
    public static final ThreadLocal<NumberFormat> integerFormat = new ThreadLocal<>();
    public static final ThreadLocal<NumberFormat> decimalFormat = new ThreadLocal<>();


    public static String formatInteger(int value) {
        NumberFormat fmt = integerFormat.get();
        if (fmt == null) {
            // The pattern groups thousands and always shows one digit or more: 1234567 becomes
            // 1,234,567 and 0 becomes 0, using the default locale's separator symbols.
            fmt = new DecimalFormat("#,##0");
            integerFormat.set(fmt);
        }

        String formatted = fmt.format(value);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");

        return formatted;
    }

    public static String formatDecimal(BigDecimal value) {
        NumberFormat numberFormat = decimalFormat.get();
        if (numberFormat == null) {
            // Keeps up to two fraction digits and drops trailing zeros: 1234.5 gives 1,234.5, 2.00
            // gives 2, and 2.345 rounds half up to 2.35.
            numberFormat = new DecimalFormat("#,##0.##");
            ((DecimalFormat) numberFormat).setRoundingMode(RoundingMode.HALF_UP);
            decimalFormat.set(numberFormat);
        }

        String formattedValue = numberFormat.format(value);

        Intrinsics.checkNotNullExpressionValue(formattedValue, "format(...)");
        return formattedValue;
    }

    // The symbol, or the code when there is none, goes after the amount for suffix currencies and before it otherwise
    public static String formatCurrency(BigDecimal amount, Currency currencyDto) {
        Intrinsics.checkNotNullParameter(currencyDto, "currency");

        boolean suffix = currencyDto.isSuffix();
        if (suffix) {
            String formattedAmount = formatDecimal(amount);
            String symbol = currencyDto.getSymbol();
            // A suffix currency gets a space before its sign, so 1234.5 with € gives 1,234.5 €. A
            // prefix sign has no space, giving $1,234.5.
            return formattedAmount + ' ' + (symbol == null ? currencyDto.getCode() : symbol);
        } else {
            String symbol = currencyDto.getSymbol();
            return (symbol == null ? currencyDto.getCode() : symbol) + formatDecimal(amount);
        }
    }

}

package app.format;

import ai.renratia.datingcopilot.features.common.model.dto.Currency;

import java.math.BigDecimal;
import java.math.RoundingMode;

import format.FormatCache;

/** An amount with its currency's symbol (before, or after when isSuffix) and minor-unit digits. */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    public static String format(BigDecimal amount, Currency currency) {
        java.text.NumberFormat number = FormatCache.numberFormat.get();
        // Minimum and maximum both equal the exponent, so exp 2 prints 5 as 5.00 and exp 0 prints
        // 5.
        number.setMinimumFractionDigits(currency.getExp());
        number.setMaximumFractionDigits(currency.getExp());
        // Rounding is done here with HALF_UP before the formatter sees the value, so 2.345 with
        // exp 2 becomes 2.35.
        String digits = number.format(amount.setScale(currency.getExp(), RoundingMode.HALF_UP));
        // Without a symbol the currency code is shown.
        String symbol = currency.getSymbol() != null ? currency.getSymbol() : currency.getCode();
        // A suffix symbol is set off by a space; a prefix symbol is not.
        return currency.isSuffix() ? digits + " " + symbol : symbol + digits;
    }
}

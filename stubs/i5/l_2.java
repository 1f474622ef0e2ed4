package i5;

/** Stand-in for Play Billing's ProductDetails.PricingPhase: a = formatted price. */
public final class l_2 extends purchase.PriceInfo {
    public final String a;

    public l_2(long priceAmountMicros, String priceCurrencyCode) {
        super(format(priceAmountMicros), priceAmountMicros, priceCurrencyCode);
        this.a = formattedPrice;
    }

    private static String format(long priceAmountMicros) {
        // Always US dollars, unlike Play's formatted price.
        return priceAmountMicros == 0 ? "Free" : String.format(java.util.Locale.US, "$%.2f", priceAmountMicros / 1e6);
    }
}

package i5;

/** Stand-in for Play Billing's ProductDetails.PricingPhase: a = formatted price. */
public final class l_2 {
    public final String a;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;

    public l_2(long priceAmountMicros, String priceCurrencyCode) {
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
        this.a = priceAmountMicros == 0 ? "Free" : String.format(java.util.Locale.US, "$%.2f", priceAmountMicros / 1e6);
    }
}

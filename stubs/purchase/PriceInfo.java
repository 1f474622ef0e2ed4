package purchase;

/** Stand-in (Play Billing is not rebuilt): ProductDetails.PricingPhase under the paywall's name; i5.l_2 is it. */
public abstract class PriceInfo {
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;

    protected PriceInfo(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }
}

package purchase;

/** Stand-in (Play Billing is not rebuilt): ProductDetails.SubscriptionOfferDetails under the paywall's name; i5.m_2 is it. */
public abstract class OfferDetails {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final PricingPhases pricingPhases;

    protected OfferDetails(String basePlanId, String offerId, PricingPhases pricingPhases) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        // Made up here; Play issues real tokens.
        this.offerToken = "stand-in-token:" + basePlanId + ":" + offerId;
        this.pricingPhases = pricingPhases;
    }
}

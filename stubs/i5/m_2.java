package i5;

/** Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails: a = base plan id, b = offer id (null for the plain base plan), d = pricing phases. */
public final class m_2 extends purchase.OfferDetails {
    public final String a;
    public final String b;
    public final k_2 d;

    public m_2(String basePlanId, String offerId, k_2 pricingPhases) {
        super(basePlanId, offerId, pricingPhases);
        this.a = basePlanId;
        this.b = offerId;
        this.d = pricingPhases;
    }
}

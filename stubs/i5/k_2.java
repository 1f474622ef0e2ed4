package i5;

import java.util.List;

/** Stand-in for Play Billing's ProductDetails.PricingPhases: a = the phases in order. */
public final class k_2 extends purchase.PricingPhases {
    public final List<l_2> a;

    public k_2(List<l_2> phases) {
        super(phases);
        this.a = phases;
    }
}

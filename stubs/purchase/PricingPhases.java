package purchase;

import java.util.List;

/** Stand-in (Play Billing is not rebuilt): ProductDetails.PricingPhases under the paywall's name; i5.k_2 is it. */
public abstract class PricingPhases {
    public final List list;

    protected PricingPhases(List list) {
        this.list = list;
    }
}

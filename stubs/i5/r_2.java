package i5;

import java.util.List;

/** Stand-in for Play Billing's PurchasesUpdatedListener: the result of a purchase flow. */
public interface r_2 {
    void d(i_2 billingResult, List list);
}

/*
 * Continuation state for acknowledgePurchase. It keeps the Purchase across the suspension, and m
 * stores the resumed value, flags label and re-enters acknowledgePurchase.
 */
package app.billing.state;

import com.android.billingclient.api.Purchase;

public final class PurchaseAcknowledgeContinuation extends wb.c_2 {
    public Purchase purchase;

    public Object result;
    public int label;
    public final SubscriptionManager owner;

    public PurchaseAcknowledgeContinuation(SubscriptionManager owner, ub.f_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The top bit distinguishes a resume from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.acknowledgePurchase(null, this);
    }
}

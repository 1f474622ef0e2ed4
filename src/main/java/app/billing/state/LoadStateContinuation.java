/*
 * Continuation state for SubscriptionManager.restorePurchases. m saves the resumed value, sets
 * label's top bit and re-enters restorePurchases to carry on.
 */
package app.billing.state;

public final class LoadStateContinuation extends wb.c_2 {
    public SubscriptionManager manager;
    public nc.w_2 scope;

    public Object result;
    public int label;
    public final SubscriptionManager owner;

    public LoadStateContinuation(SubscriptionManager owner, ub.f_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The top bit marks a resume, so restorePurchases continues with this object rather than
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return SubscriptionManager.restorePurchases(this.owner, null, this);
    }
}

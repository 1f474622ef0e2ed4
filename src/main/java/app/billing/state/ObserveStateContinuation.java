/*
 * Continuation state for SubscriptionManager.processPurchases. It holds the manager, scope, two
 * reference cells and an iterator across suspensions. m stores the resumed value and re-enters
 * processPurchases.
 */
package app.billing.state;

import java.util.Iterator;

public final class ObserveStateContinuation extends wb.c_2 {
    public SubscriptionManager manager;
    public nc.w_2 scope;
    public dc.p_2 subscribedRef;
    public dc.p_2 trialRef;
    public Iterator iterator;

    public Object result;
    public int label;
    public final SubscriptionManager owner;

    public ObserveStateContinuation(SubscriptionManager owner, ub.f_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Setting the top bit tells processPurchases this is a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.processPurchases(null, null, this);
    }
}

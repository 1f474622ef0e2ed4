/*
 * Suspend block whose only action is calling the manager's setPlayStoreUpdateRequired once. It
 * returns without suspending.
 */
package app.billing.state;

import w9.c1_2;

public final class RefreshSubscriptionJob extends wb.h_2 implements cc.p_2 {
    public final SubscriptionManager manager;

    public RefreshSubscriptionJob(SubscriptionManager subscriptionManager, ub.f_2 continuation) {
        super(2, continuation);
        this.manager = subscriptionManager;
    }

    @Override
    public final ub.f_2 k(Object obj, ub.f_2 continuation) {
        // k builds a copy bound to the given continuation, and d runs that copy from the start.
        // The scope argument is ignored.
        return new RefreshSubscriptionJob(this.manager, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((RefreshSubscriptionJob) k((nc.w_2) obj, (ub.f_2) obj2)).m(qb.k_2.a);
    }

    @Override
    public final Object m(Object obj) {
        vb.a_2 suspended = vb.a_2.COROUTINE_SUSPENDED;
        c1_2.z(obj);
        // Called on the manager this block was built with.
        this.manager.setPlayStoreUpdateRequired();
        return qb.k_2.a;
    }
}

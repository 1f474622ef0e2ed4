package app.billing.state;

import w9.c1_2;

public final class ClearSubscriptionJob extends wb.h_2 implements cc.p_2 {
    public final SubscriptionManager manager;
    public final i5.q_2 purchasesResult;

    public ClearSubscriptionJob(SubscriptionManager subscriptionManager, i5.q_2 purchasesResult, ub.f_2 continuation) {
        super(2, continuation);
        this.manager = subscriptionManager;
        this.purchasesResult = purchasesResult;
    }

    @Override
    public final ub.f_2 k(Object obj, ub.f_2 continuation) {
        return new ClearSubscriptionJob(this.manager, this.purchasesResult, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((ClearSubscriptionJob) k((nc.w_2) obj, (ub.f_2) obj2)).m(qb.k_2.a);
    }

    @Override
    public final Object m(Object obj) {
        vb.a_2 suspended = vb.a_2.COROUTINE_SUSPENDED;
        c1_2.z(obj);
        SubscriptionManager subscriptionManager = this.manager;
        subscriptionManager.cachedPurchase = null;
        subscriptionManager.cachedTrial = null;
        SubscriptionManager.onPurchaseResponse(subscriptionManager, this.purchasesResult.a.a);
        return qb.k_2.a;
    }
}

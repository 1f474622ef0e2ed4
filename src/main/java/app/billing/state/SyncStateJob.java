package app.billing.state;

import ai.renratia.datingcopilot.App;

import components.AppComponents;

import w9.c1_2;

public final class SyncStateJob extends wb.h_2 implements cc.p_2 {
    public final SubscriptionManager manager;
    public final dc.p_2 subscribedRef;
    public final dc.p_2 trialRef;

    public SyncStateJob(SubscriptionManager subscriptionManager, dc.p_2 subscribedRef, dc.p_2 trialRef, ub.f_2 continuation) {
        super(2, continuation);
        this.manager = subscriptionManager;
        this.subscribedRef = subscribedRef;
        this.trialRef = trialRef;
    }

    @Override
    public final ub.f_2 k(Object obj, ub.f_2 continuation) {
        return new SyncStateJob(this.manager, this.subscribedRef, this.trialRef, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((SyncStateJob) k((nc.w_2) obj, (ub.f_2) obj2)).m(qb.k_2.a);
    }

    @Override
    public final Object m(Object obj) {
        vb.a_2 suspended = vb.a_2.COROUTINE_SUSPENDED;
        c1_2.z(obj);
        SubscriptionManager subscriptionManager = this.manager;
        subscriptionManager.cachedPurchase = this.subscribedRef.l;
        subscriptionManager.cachedTrial = this.trialRef.l;
        nc.x_2.r(subscriptionManager.wasSubscribedPref, this.subscribedRef.l);
        if (this.subscribedRef.l) {
            App app = App.app;
            TrialTimer trialTimer = AppComponents.get().getTrialTimer();
            trialTimer.reset();
            nc.x_2.r(trialTimer.unlockedState, Boolean.TRUE);
            trialTimer.refreshState(false);
        }
        return qb.k_2.a;
    }
}

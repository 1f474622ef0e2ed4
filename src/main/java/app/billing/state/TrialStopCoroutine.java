package app.billing.state;

import w9.c1_2;

/**
 * Resets the owner's connection flags, then reconnects.
 */
public final class TrialStopCoroutine extends wb.h_2 implements cc.p_2 {
    public final SubscriptionManager owner;

    public TrialStopCoroutine(SubscriptionManager subscriptionManager, ub.f_2 continuation) {
        super(2, continuation);
        this.owner = subscriptionManager;
    }

    @Override
    public final Object d(Object coroutineScope, Object continuation) {
        // Builds a fresh instance and runs its body at once with the unit value.
        TrialStopCoroutine coroutine = (TrialStopCoroutine) k(coroutineScope, (ub.f_2) continuation);
        qb.k_2 unit = qb.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final ub.f_2 k(Object coroutineScope, ub.f_2 data) {
        return new TrialStopCoroutine(this.owner, data);
    }

    @Override
    public final Object m(Object any) {
        Object coroutineSuspended = vb.a_2.COROUTINE_SUSPENDED;
        c1_2.z(any);
        // Both flags are cleared before connect(false), so the reconnect starts from a reset
        // state.
        this.owner.connecting = false;
        this.owner.pendingRefresh = false;
        this.owner.connect(false);
        return qb.k_2.a;
    }
}

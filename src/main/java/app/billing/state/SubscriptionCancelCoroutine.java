package app.billing.state;

import ai.renratia.datingcopilot.App;

import app.analytics.AnalyticsTracker;
import components.AppComponents;

import w9.c1_2;

/**
 * Logs the subscription cancellation event when invoked.
 */
public final class SubscriptionCancelCoroutine extends wb.h_2 implements cc.p_2 {
    public SubscriptionCancelCoroutine(ub.f_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final Object d(Object coroutineScope, Object continuation) {
        // Each call makes a new instance and runs it synchronously; the body never suspends.
        SubscriptionCancelCoroutine coroutine = new SubscriptionCancelCoroutine((ub.f_2) continuation);
        qb.k_2 unit = qb.k_2.a;
        coroutine.m(unit);
        return unit;
    }

    @Override
    public final ub.f_2 k(Object coroutineScope, ub.f_2 data) {
        return new SubscriptionCancelCoroutine(data);
    }

    @Override
    public final Object m(Object any) {
        Object coroutineSuspended = vb.a_2.COROUTINE_SUSPENDED;
        c1_2.z(any);
        App app = App.app;
        AnalyticsTracker amplitude = AppComponents.getInstance().getAnalyticsTracker();
        // The event name "Subscription cancelled" is sent together with the current purchase
        // properties.
        AnalyticsTracker.trackEvent$default(amplitude, "Subscription cancelled", amplitude.purchaseProperties(), false, 124);
        return qb.k_2.a;
    }
}

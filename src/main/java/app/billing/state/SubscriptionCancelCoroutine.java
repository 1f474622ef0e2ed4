/*
 * Runnable that logs a "Subscription cancelled" analytics event, attaching the tracker's current
 * purchase properties.
 */
package app.billing.state;

import ai.renratia.datingcopilot.App;

import app.analytics.AnalyticsTracker;
import components.AppComponents;

public final class SubscriptionCancelCoroutine implements Runnable {
    public SubscriptionCancelCoroutine() {
    }

    @Override
    public final void run() {
        App app = App.app;
        AnalyticsTracker amplitude = AppComponents.getInstance().getAnalyticsTracker();
        AnalyticsTracker.trackEvent(amplitude, "Subscription cancelled", amplitude.purchaseProperties(), false, 124);
    }
}

/*
 * Runnable that copies the subscribed and trial flags into the manager's caches and saves the
 * subscribed flag to a preference. When subscribed, it also resets the trial timer, marks the
 * trial as stopped and dispatches the timer.
 */
package app.billing.state;

import ai.renratia.datingcopilot.App;

import components.AppComponents;
import storage.PreferenceWriter;

public final class SyncStateJob implements Runnable {
    public final SubscriptionManager manager;
    public final boolean subscribedRef;
    public final boolean trialRef;

    public SyncStateJob(SubscriptionManager subscriptionManager, boolean subscribedRef, boolean trialRef) {
        this.manager = subscriptionManager;
        this.subscribedRef = subscribedRef;
        this.trialRef = trialRef;
    }

    @Override
    public final void run() {
        SubscriptionManager subscriptionManager = this.manager;
        subscriptionManager.cachedPurchase = this.subscribedRef;
        subscriptionManager.cachedTrial = this.trialRef;
        PreferenceWriter.write(subscriptionManager.wasSubscribedPref, this.subscribedRef);
        // When not subscribed, the trial timer is left untouched.
        if (this.subscribedRef) {
            App app = App.app;
            Trial24HourTimer trialTimer = AppComponents.get().getTrialTimer();
            // The timer is reset before trialStopped is written, and dispatch comes last, after
            // both changes.
            trialTimer.reset();
            PreferenceWriter.write(trialTimer.trialStopped, Boolean.TRUE);
            trialTimer.dispatch();
        }
    }
}

package app.billing.state;

import ai.renratia.datingcopilot.App;

import components.AppComponents;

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
        nc.x_2.r(subscriptionManager.wasSubscribedPref, this.subscribedRef);
        if (this.subscribedRef) {
            App app = App.app;
            Trial24HourTimer trialTimer = AppComponents.get().getTrialTimer();
            trialTimer.reset();
            nc.x_2.r(trialTimer.trialStopped, Boolean.TRUE);
            trialTimer.refreshState(false);
        }
    }
}

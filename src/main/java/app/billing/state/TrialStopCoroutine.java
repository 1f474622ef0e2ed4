/*
 * Runnable that clears its SubscriptionManager's connecting and pendingRefresh flags, then calls
 * connect(false) on it.
 */
package app.billing.state;

public final class TrialStopCoroutine implements Runnable {
    public final SubscriptionManager owner;

    public TrialStopCoroutine(SubscriptionManager subscriptionManager) {
        this.owner = subscriptionManager;
    }

    @Override
    public final void run() {
        this.owner.connecting = false;
        this.owner.pendingRefresh = false;
        this.owner.connect(false);
    }
}

/*
 * Runnable that clears the manager's connecting and pendingRefresh flags, then calls
 * refreshState(false).
 */
package app.billing.state;

public final class ResetAccessState implements Runnable {
    public final SubscriptionManager manager;

    public ResetAccessState(SubscriptionManager subscriptionManager) {
        this.manager = subscriptionManager;
    }

    @Override
    public final void run() {
        SubscriptionManager subscriptionManager = this.manager;
        // Both flags are down before refreshState runs.
        subscriptionManager.connecting = false;
        subscriptionManager.pendingRefresh = false;
        subscriptionManager.refreshState(false);
    }
}

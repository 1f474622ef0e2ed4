/*
 * Runnable wrapper whose only action is calling the manager's setPlayStoreUpdateRequired.
 */
package app.billing.state;

public final class RefreshPurchasesJob implements Runnable {
    public final SubscriptionManager manager;

    public RefreshPurchasesJob(SubscriptionManager subscriptionManager) {
        this.manager = subscriptionManager;
    }

    @Override
    public final void run() {
        this.manager.setPlayStoreUpdateRequired();
    }
}

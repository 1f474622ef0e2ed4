/*
 * Runnable for a failed billing result. It clears the manager's connecting and pendingRefresh
 * flags, then forwards the result code to onPurchaseResponse.
 */
package app.billing.state;

public final class HandleBillingErrorJob implements Runnable {
    public final SubscriptionManager manager;
    public final i5.i_2 billingResult;

    public HandleBillingErrorJob(SubscriptionManager subscriptionManager, i5.i_2 billingResult) {
        this.manager = subscriptionManager;
        this.billingResult = billingResult;
    }

    @Override
    public final void run() {
        SubscriptionManager subscriptionManager = this.manager;
        // Both flags are cleared before the code is handled.
        subscriptionManager.connecting = false;
        subscriptionManager.pendingRefresh = false;
        subscriptionManager.onPurchaseResponse(this.billingResult.a);
    }
}

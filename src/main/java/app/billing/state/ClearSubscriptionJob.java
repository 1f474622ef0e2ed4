/*
 * Runnable that clears the manager's cached purchase and trial flags, then passes the response
 * code nested in a purchases result to onPurchaseResponse.
 */
package app.billing.state;

public final class ClearSubscriptionJob implements Runnable {
    public final SubscriptionManager manager;
    public final i5.q_2 purchasesResult;

    public ClearSubscriptionJob(SubscriptionManager subscriptionManager, i5.q_2 purchasesResult) {
        this.manager = subscriptionManager;
        this.purchasesResult = purchasesResult;
    }

    @Override
    public final void run() {
        SubscriptionManager subscriptionManager = this.manager;
        // Both caches become null before onPurchaseResponse runs.
        subscriptionManager.cachedPurchase = null;
        subscriptionManager.cachedTrial = null;
        subscriptionManager.onPurchaseResponse(this.purchasesResult.a.a);
    }
}

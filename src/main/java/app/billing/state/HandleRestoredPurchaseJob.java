/*
 * Runnable that marks plans as not loaded and forwards the response code nested in a products
 * result to the manager's onPurchaseResponse.
 */
package app.billing.state;

public final class HandleRestoredPurchaseJob implements Runnable {
    public final SubscriptionManager manager;
    public final i5.p_2 productsResult;

    public HandleRestoredPurchaseJob(SubscriptionManager subscriptionManager, i5.p_2 productsResult) {
        this.manager = subscriptionManager;
        this.productsResult = productsResult;
    }

    @Override
    public final void run() {
        SubscriptionManager subscriptionManager = this.manager;
        // plansLoaded is cleared before the code is reported.
        subscriptionManager.plansLoaded = false;
        subscriptionManager.onPurchaseResponse(this.productsResult.a.a);
    }
}

/*
 * Receives purchase updates from the billing client. A successful, non-empty list goes to
 * handlePurchases, and every other update is handled by its response code.
 */
package app.billing.state;

import ai.renratia.datingcopilot.App;

import components.AppComponents;

import java.util.List;
import java.util.Objects;

public final class PurchaseUpdateListener implements i5.r_2 {
    public final SubscriptionManager owner;

    public PurchaseUpdateListener(SubscriptionManager subscriptionManager) {
        this.owner = subscriptionManager;
    }

    @Override
    public final void d(i5.i_2 billingResult, List list) {
        SubscriptionManager owner = this.owner;
        Objects.requireNonNull(billingResult, "billingResult");
        // Code 0 with a null or empty list also lands here. Since it is not 7, 4 or 1, it is only
        // logged.
        if (billingResult.a != 0 || list == null || list.isEmpty()) {
            int i = billingResult.a;
            // Codes 7 and 4 trigger an unforced refresh and are logged. Code 1 launches
            // SubscriptionCancelCoroutine without logging, and any other code is only logged.
            if (i != 7 && i != 4) {
                if (i == 1) {
                    owner.launchJob(new SubscriptionCancelCoroutine());
                } else {
                    App app = App.app;
                    AppComponents.get().getAnalytics().logBillingErrorAfterPayment(billingResult.a);
                }
            } else {
                owner.launchRefresh(false);
                App app = App.app;
                AppComponents.get().getAnalytics().logBillingErrorAfterPayment(billingResult.a);
            }
            return;
        }
        owner.handlePurchases(list);
    }
}

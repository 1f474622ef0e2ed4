/*
 * Click listener for a subscriptions presenter that calls connect(false) on the presenter's
 * inAppBilling manager on every click. The variant given at construction picks the switch branch,
 * but both branches do the same work.
 */
package app.companion.onboarding;

import android.view.View;

import app.billing.state.SubscriptionManager;
import runtime.ParamsKt;

public final class PaywallClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * The presenter is kept, and its inAppBilling field is read on each click rather than once
     * here, so it can be set after the listener is built.
     */
    public final SubscriptionsPresenter owner;

    public PaywallClickListener(SubscriptionsPresenter subscriptionsPresenter, int variant) {
        this.variant = variant;
        this.owner = subscriptionsPresenter;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        SubscriptionsPresenter subscriptionsPresenter = this.owner;

        switch (variant) {
            case 0: {
                ParamsKt.checkNotNullParameter(subscriptionsPresenter, "this$0");
                SubscriptionManager subscriptionManager = subscriptionsPresenter.inAppBilling;
                // A null manager means the presenter's field was never set, and the helper reports
                // it by the name inAppBilling. If the helper ever returned, throw null would raise
                // NullPointerException, so connect is never called with null.
                if (subscriptionManager == null) {
                    ParamsKt.throwUninitializedProperty("inAppBilling");
                    throw null;
                }

                subscriptionManager.connect(false);
                return;
            }
            default: {
                ParamsKt.checkNotNullParameter(subscriptionsPresenter, "this$0");
                SubscriptionManager subscriptionManager = subscriptionsPresenter.inAppBilling;
                if (subscriptionManager == null) {
                    ParamsKt.throwUninitializedProperty("inAppBilling");
                    throw null;
                }

                subscriptionManager.connect(false);
                return;
            }
        }
    }
}

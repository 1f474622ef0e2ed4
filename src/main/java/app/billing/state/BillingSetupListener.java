/*
 * Turns the billing client's setup callbacks into jobs launched on the subscription manager. A
 * result code of 0 leads to a connected-state job and sometimes a refresh. Code 1 leads to a reset
 * of the access flags, and any other code leads to error handling.
 */
package app.billing.state;

import java.util.Objects;

public final class BillingSetupListener implements i5.d_2 {
    public final SubscriptionManager viewModel;
    public final boolean forceRefresh;

    public BillingSetupListener(SubscriptionManager viewModel, boolean forceRefresh) {
        this.viewModel = viewModel;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void a() {
        SubscriptionManager viewModel = this.viewModel;
        // The other callback launches TrialStopCoroutine on the same manager.
        viewModel.launchJob(new TrialStopCoroutine(viewModel));
    }

    @Override
    public final void b(i5.i_2 billingResult) {
        Objects.requireNonNull(billingResult, "billingResult");
        // isSubscribed is read once and handed to the connected-state job. forceRefresh only
        // matters when the user is not subscribed, because a subscribed user returns before
        // launchRefresh.
        if (billingResult.a == 0) {
            boolean isSubscribed = this.viewModel.isSubscribed();
            this.viewModel.launchJob(new ConnectedStateJob(this.viewModel, isSubscribed));
            if (isSubscribed) {
                return;
            }
            this.viewModel.launchRefresh(this.forceRefresh);
            return;
        }
        // Any code other than 0 or 1 passes the whole result on, so the error job can report its
        // code.
        if (billingResult.a == 1) {
            this.viewModel.launchJob(new ResetAccessState(this.viewModel));
        } else {
            this.viewModel.launchJob(new HandleBillingErrorJob(this.viewModel, billingResult));
        }
    }
}

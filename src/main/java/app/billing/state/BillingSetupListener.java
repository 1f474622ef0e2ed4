package app.billing.state;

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
        viewModel.launchTask(new ServiceDisconnectedJob(viewModel, null));
    }

    @Override
    public final void b(i5.i_2 billingResult) {
        dc.h_2.l(billingResult, "billingResult");
        if (billingResult.a == 0) {
            boolean isSubscribed = this.viewModel.isSubscribed();
            this.viewModel.launchTask(new ConnectedStateJob(this.viewModel, null, isSubscribed));
            if (isSubscribed) {
                return;
            }
            this.viewModel.launchTask(new QueryPurchasesJob(this.viewModel, null, this.forceRefresh));
            return;
        }
        if (billingResult.a == 1) {
            this.viewModel.launchTask(new ResetAccessState(this.viewModel, null));
        } else {
            this.viewModel.launchTask(new HandleBillingErrorJob(this.viewModel, billingResult, null));
        }
    }
}

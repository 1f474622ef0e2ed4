package app.billing.state

/**
 * Runs when the billing client's setup succeeded: the manager counts as connected. Where
 * subscriptions are not supported the connect ends here, asking for a Play Store update.
 */
class ConnectedStateJob(
    private val manager: SubscriptionManager,
    private val unsupported: Boolean
) : Runnable {
    override fun run() {
        // connected is set on every run, whether subscriptions are supported or not.
        manager.connected = true
        if (unsupported) {
            manager.connecting = false
            manager.pendingRefresh = false
            // Runs inline on this thread, after connecting and pendingRefresh are cleared.
            RefreshPurchasesJob(manager).run()
        }
    }
}

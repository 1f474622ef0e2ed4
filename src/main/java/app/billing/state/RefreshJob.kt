package app.billing.state

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One refresh of a connected client: purchases are restored (and the plans loaded, for users who
 * never subscribed) off the main thread; then the connect ends and access is rechecked if asked.
 */
class RefreshJob(
    private val sub: SubscriptionManager,
    private val checkAccess: Boolean
) {
    suspend fun run() {
        // Only a stored true counts; null or an unset preference means never subscribed.
        val wasSubscribed = sub.wasSubscribedPref.get() == true
        // withContext suspends until the sync finishes, so the reset below runs after it, back on
        // the caller's dispatcher.
        withContext(Dispatchers.IO) { SyncSubscriptionsJob(sub, wasSubscribed).run(this) }
        ResetSubscriptionJob(sub, checkAccess).run()
    }
}

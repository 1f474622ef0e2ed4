/*
 * Starts restoring purchases in the given scope. For users who were not subscribed before, it also
 * runs the unlimited-access check at the same time. It returns only after every child it launched
 * has finished.
 */
package app.billing.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncSubscriptionsJob(
    private val sub: SubscriptionManager,
    private val isWasSubscribed: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        val actPlans = scope.launch { sub.restorePurchases(this) }

        if (isWasSubscribed) {
            actPlans.join()
            return
        }

        val syncState = scope.launch { CheckUnlimitedAccessJob(sub).run(this) }
        actPlans.join()
        syncState.join()
    }
}

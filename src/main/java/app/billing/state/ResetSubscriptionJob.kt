/*
 * Finishes a connect attempt. If a refresh was queued and this job was built with checkAccess, it
 * first reruns the unlimited-access check on IO. It then clears both connection flags and
 * publishes the new state.
 */
package app.billing.state

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetSubscriptionJob(
    private val sub: SubscriptionManager,
    private val checkAccess: Boolean
) {
    suspend fun run() {
        if (sub.pendingRefresh && checkAccess) {
            withContext(Dispatchers.IO) { CheckUnlimitedAccessJob(sub).run(this) }
        }
        sub.connecting = false
        sub.pendingRefresh = false
        sub.refreshState(false)
    }
}

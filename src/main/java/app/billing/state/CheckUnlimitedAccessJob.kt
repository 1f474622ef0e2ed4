/*
 * Runs the manager's unlimited-access check in a scope the caller supplies and returns its result.
 */
package app.billing.state

import kotlinx.coroutines.CoroutineScope

class CheckUnlimitedAccessJob(
    private val manager: SubscriptionManager
) {
    suspend fun run(scope: CoroutineScope): Boolean {
        return manager.checkUnlimitedAccess(scope)
    }
}

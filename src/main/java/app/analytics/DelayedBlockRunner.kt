/*
 * Waits timeMillis, skipping the wait when it is not positive, then runs the block with the given
 * scope as receiver.
 */
package app.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedBlockRunner(
    private val timeMillis: Long,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        if (timeMillis > 0L) delay(timeMillis)
        scope.block()
    }
}

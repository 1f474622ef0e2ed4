/*
 * Runs the held block with the given scope as its receiver.
 */
package app.analytics

import kotlinx.coroutines.CoroutineScope

internal class ScopedBlockRunner(private val block: suspend CoroutineScope.() -> Unit) {
    suspend fun run(scope: CoroutineScope) { scope.block() }
}

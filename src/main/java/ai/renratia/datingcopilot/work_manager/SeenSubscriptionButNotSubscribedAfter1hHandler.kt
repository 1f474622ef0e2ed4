/*
 * Runs a WorkManager job that constructs a SeenSubscriptionButNotSubscribedAfter1hBlock and
 * invokes it on the main dispatcher before reporting success.
 */
package ai.renratia.datingcopilot.work_manager

import workblocks.SeenSubscriptionButNotSubscribedAfter1hBlock
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeenSubscriptionButNotSubscribedAfter1hHandler {

    class Worker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            withContext(Dispatchers.Main) {
                SeenSubscriptionButNotSubscribedAfter1hBlock().invoke()
            }

            // This is reached only if the block returns without throwing; the success is fixed and
            // does not depend on what the block did.
            return Result.success()
        }
    }
}

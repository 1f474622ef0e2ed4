/*
 * Runs a WorkManager job that constructs a SeenSubscriptionButNotSubscribedAfter1DayBlock and
 * invokes it on the main dispatcher before reporting success.
 */
package ai.renratia.datingcopilot.work_manager

import workblocks.SeenSubscriptionButNotSubscribedAfter1DayBlock
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeenSubscriptionButNotSubscribedAfter1DayHandler {

    class Worker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            withContext(Dispatchers.Main) {
                SeenSubscriptionButNotSubscribedAfter1DayBlock().invoke()
            }

            // This runs only after the block has returned normally; if the block throws, the
            // exception propagates out of doWork instead.
            return Result.success()
        }
    }
}

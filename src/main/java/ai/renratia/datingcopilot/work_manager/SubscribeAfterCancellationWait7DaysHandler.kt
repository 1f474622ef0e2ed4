/*
 * Runs a WorkManager job that constructs a SubscribeAfterCancellationWait7DaysBlock, invokes it on
 * the main dispatcher and then reports success.
 */
package ai.renratia.datingcopilot.work_manager

import workblocks.SubscribeAfterCancellationWait7DaysBlock
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscribeAfterCancellationWait7DaysHandler {

    class Worker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            withContext(Dispatchers.Main) {
                SubscribeAfterCancellationWait7DaysBlock().invoke()
            }

            // This runs only once the block returns normally; the success does not depend on the
            // block's own outcome.
            return Result.success()
        }
    }
}

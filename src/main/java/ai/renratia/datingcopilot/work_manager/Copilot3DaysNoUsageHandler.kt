/*
 * Runs a WorkManager job that builds a Copilot3DaysNoUsageBlock, invokes it on the main thread,
 * and then reports success.
 */
package ai.renratia.datingcopilot.work_manager

import workblocks.Copilot3DaysNoUsageBlock
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Copilot3DaysNoUsageHandler {

    class Worker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            withContext(Dispatchers.Main) {
                Copilot3DaysNoUsageBlock()()
            }

            // Success is reported whatever the block did, but only if it returned without
            // throwing.
            return Result.success()
        }
    }
}

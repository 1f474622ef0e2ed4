/*
 * Runs a WorkManager job that builds a Copilot2hNoUsageAfterInitialSetupBlock and invokes it on
 * the main dispatcher, then reports success.
 */
package ai.renratia.datingcopilot.work_manager

import workblocks.Copilot2hNoUsageAfterInitialSetupBlock
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Copilot2hNoUsageAfterInitialSetupHandler {

    class Worker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            withContext(Dispatchers.Main) {
                Copilot2hNoUsageAfterInitialSetupBlock()()
            }

            // This is reached only after the block returns; if the block throws, the exception
            // leaves doWork and this line never runs.
            return Result.success()
        }
    }
}

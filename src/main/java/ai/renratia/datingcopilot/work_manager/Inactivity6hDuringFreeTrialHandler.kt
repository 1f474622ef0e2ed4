/*
 * Runs a WorkManager job that constructs an Inactivity6hDuringFreeTrialBlock and invokes it on the
 * main dispatcher, reporting success once it returns.
 */
package ai.renratia.datingcopilot.work_manager

import workblocks.Inactivity6hDuringFreeTrialBlock
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Inactivity6hDuringFreeTrialHandler {
    class Worker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            withContext(Dispatchers.Main) {
                Inactivity6hDuringFreeTrialBlock().invoke()
            }
            // This is reached only when the block returns normally; if the block throws, the
            // exception leaves doWork instead.
            return Result.success()
        }
    }
}

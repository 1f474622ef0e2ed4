/*
 * Runs a WorkManager job that reads an Inactivity2hStep name from its input data. It builds an
 * Inactivity2hDuringSetupBlock for that step, invokes it on the main dispatcher and then reports
 * success.
 */
package ai.renratia.datingcopilot.work_manager

import workblocks.Inactivity2hDuringSetupBlock
import workblocks.Inactivity2hStep
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Inactivity2hDuringSetupHandler {
    class Worker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            val stepParamsString = inputData.keyValueMap["step"] as? String
            // A missing or non-string "step" value makes the !! throw. A name that matches no
            // constant makes valueOf throw. In either case the block never runs.
            val step = Inactivity2hStep.valueOf(stepParamsString!!)
            withContext(Dispatchers.Main) {
                val workBlock = Inactivity2hDuringSetupBlock(step)
                workBlock()
            }
            return Result.success()
        }
    }
}

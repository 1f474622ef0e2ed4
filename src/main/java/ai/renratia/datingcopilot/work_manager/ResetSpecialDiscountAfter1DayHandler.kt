/*
 * Runs a WorkManager job that constructs a ResetSpecialDiscountAfter1DayBlock, invokes it on the
 * main dispatcher, and then reports success.
 */
package ai.renratia.datingcopilot.work_manager

import workblocks.ResetSpecialDiscountAfter1DayBlock
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetSpecialDiscountAfter1DayHandler {

    class Worker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            withContext(Dispatchers.Main) {
                ResetSpecialDiscountAfter1DayBlock().invoke()
            }

            // Success is fixed here, so the block's own outcome is not reflected unless it throws.
            return Result.success()
        }
    }
}

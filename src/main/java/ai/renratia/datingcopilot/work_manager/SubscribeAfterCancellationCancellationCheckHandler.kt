/*
 * Runs a WorkManager job whose outcome comes from
 * SubscribeAfterCancellationCancellationCheckBlock. doWork moves to the main dispatcher and passes
 * this worker into the block. It then returns whatever Result the block's invoke call produces.
 */
package ai.renratia.datingcopilot.work_manager

import workblocks.SubscribeAfterCancellationCancellationCheckBlock
import workblocks.WorkBlock
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class SubscribeAfterCancellationCancellationCheckHandler {

    class Worker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        @Volatile
        private var job: Job? = null

        /**
         * The block's Result becomes the worker's result unchanged. Any exception from the block
         * propagates out of doWork.
         */
        override suspend fun doWork(): Result = withContext(Dispatchers.Main) {
            SubscribeAfterCancellationCancellationCheckBlock(this@Worker).invoke()
        }

        private val workBlock = object : WorkBlock {
            override fun setJob(job: Job) {
                this@Worker.job = job
            }

            override fun getJob(): Job? {
                return this@Worker.job
            }
        }
    }
}

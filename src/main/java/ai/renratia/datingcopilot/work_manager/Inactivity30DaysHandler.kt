/*
 * Runs a WorkManager job whose outcome is decided by Inactivity30DaysBlock. doWork switches to the
 * main dispatcher, gives the block this worker, and returns the Result produced by the block's
 * invoke call.
 */
package ai.renratia.datingcopilot.work_manager

import workblocks.Inactivity30DaysBlock
import workblocks.WorkBlock
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class Inactivity30DaysHandler {
    class Worker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        @Volatile
        private var job: Job? = null

        /**
         * Unlike the handlers that return a fixed success, this one passes on the block's own
         * Result unchanged to WorkManager.
         */
        override suspend fun doWork(): Result = withContext(Dispatchers.Main) {
            Inactivity30DaysBlock(this@Worker).invoke()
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

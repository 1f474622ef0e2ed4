package app.billing.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/** The manager's queue of tasks: each is a lazily launched job, run one after another. */
class JobRepository {
    /**
     * With UNLIMITED capacity trySend never fails for lack of room, only once the channel is
     * closed.
     */
    val jobs = Channel<Job>(Channel.UNLIMITED)

    fun add(job: Job) {
        jobs.trySend(job)
    }
}

/** Consumes the manager's task queue: starts each queued job and waits for it before the next. */
class RepositoryInitJob(private val repository: JobRepository) {
    suspend fun run(scope: CoroutineScope) {
        // Suspends while the queue is empty; the loop ends only when the channel is closed.
        for (job in repository.jobs) {
            // join starts a lazily launched job and waits for it, so the jobs run one at a time in
            // queue order.
            job.join()
        }
    }
}

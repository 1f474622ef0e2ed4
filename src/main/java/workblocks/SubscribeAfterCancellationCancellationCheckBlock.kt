package workblocks

import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import storage.PreferenceWriter

/**
 * Checks whether the subscription was cancelled: a user who was subscribed and is no longer has
 * the time of that check recorded, which the 7-day wait reads. Before the billing state is ready
 * the check is retried, at most 3 times.
 */
class SubscribeAfterCancellationCancellationCheckBlock(private val worker: ListenableWorker) {
    operator fun invoke(): Result {
        // Billing not ready yet: retried a few times, then given up until the next schedule.
        if (!BillingState.isReady()) return if (worker.runAttemptCount < MAX_ATTEMPTS) Result.retry() else Result.failure()
        if (BillingState.wasSubscribed() && !BillingState.isSubscribed()) {
            PreferenceWriter.write(Reminders.subscriptionCancelledTime, System.currentTimeMillis())
        } else if (BillingState.isSubscribed()) {
            PreferenceWriter.write(Reminders.subscriptionCancelledTime, 0L)
        }
        return Result.success()
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
    }
}

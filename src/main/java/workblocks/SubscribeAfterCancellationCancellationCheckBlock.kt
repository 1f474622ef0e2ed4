package workblocks

import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import storage.PreferenceWriter

/**
 * Checks whether the subscription was cancelled: while the held subscription no longer renews the
 * time of that check is recorded, which the 7-day wait reads; it stays once the subscription is gone
 * and is cleared while a renewing one is held. A subscription gone since billing last answered is
 * recorded too, unless a time is recorded already. Before the billing state is ready (billing is
 * connected and waited for) the check is retried, at most 3 times.
 */
class SubscribeAfterCancellationCancellationCheckBlock(private val worker: ListenableWorker) {
    suspend operator fun invoke(): Result {
        // Billing not ready after a wait: retried a few times, then given up until the next schedule.
        // the state billing last answered (its sync rewrites it): a subscription gone since then counts too
        val wasSubscribed = BillingState.wasSubscribed()
        // runAttemptCount counts from 0: runs 0 to 2 retry, and the fourth run fails.
        if (!BillingState.awaitReady()) return if (worker.runAttemptCount < MAX_ATTEMPTS) Result.retry() else Result.failure()
        if (BillingState.isCancelling() ||
            wasSubscribed && !BillingState.isSubscribed() && Reminders.subscriptionCancelledTime.read() == 0L) {
            // While still cancelling, each run rewrites the time, so the wait counts from the
            // latest check.
            PreferenceWriter.write(Reminders.subscriptionCancelledTime, System.currentTimeMillis())
        } else if (BillingState.isSubscribed()) {
            // Only a renewing subscription reaches here, because a cancelling one took the first
            // branch.
            PreferenceWriter.write(Reminders.subscriptionCancelledTime, 0L)
        }
        return Result.success()
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
    }
}

package workblocks

import ai.renratia.datingcopilot.R
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result

/**
 * A weekly subscriber is offered the yearly plan: a reminder that opens the paywall. Before the
 * billing state is ready (billing is connected and waited for) the offer is retried, at most 3 times.
 */
class UpdateSubscriptionFromWeeklyToYearlyBlock(private val worker: ListenableWorker) {
    suspend operator fun invoke(): Result {
        // Billing not ready after a wait: retried a few times, then given up until the next schedule.
        if (!BillingState.awaitReady()) return if (worker.runAttemptCount < MAX_ATTEMPTS) Result.retry() else Result.failure()
        // This is false for any plan not ending in the weekly suffix and for a lapsed
        // subscription.
        if (BillingState.isWeeklySubscription()) {
            Reminders.post(this, R.string.reminder_yearly_title, R.string.reminder_yearly_text, Reminders.subscriptions())
        }
        // Succeeds even when no offer was posted, so the work is not retried.
        return Result.success()
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
    }
}

package workblocks

import ai.renratia.datingcopilot.R
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result

/**
 * A weekly subscriber is offered the yearly plan: a reminder that opens the paywall. Before the
 * billing state is ready the offer is retried.
 */
class UpdateSubscriptionFromWeeklyToYearlyBlock(private val worker: ListenableWorker) {
    operator fun invoke(): Result {
        if (!BillingState.isReady()) return Result.retry()
        if (BillingState.isWeeklySubscription()) {
            Reminders.post(this, R.string.reminder_yearly_title, R.string.reminder_yearly_text, Reminders.subscriptions())
        }
        return Result.success()
    }
}

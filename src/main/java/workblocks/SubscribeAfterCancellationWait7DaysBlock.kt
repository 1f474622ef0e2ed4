package workblocks

import ai.renratia.datingcopilot.R

/** 7 days after a cancellation was seen, still no renewing subscription: a reminder that opens the paywall. */
class SubscribeAfterCancellationWait7DaysBlock {
    operator fun invoke() {
        val cancelledAt = Reminders.subscriptionCancelledTime.read() as Long
        // A cancelling subscription still counts as subscribed, yet it is let through to the
        // reminder.
        if (cancelledAt == 0L || BillingState.isSubscribed() && !BillingState.isCancelling()) return
        Reminders.post(this, R.string.reminder_resubscribe_title, R.string.reminder_resubscribe_text, Reminders.subscriptions())
    }
}

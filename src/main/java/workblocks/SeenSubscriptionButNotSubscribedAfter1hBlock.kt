package workblocks

import ai.renratia.datingcopilot.R

/** An hour after the paywall was seen without a purchase: a reminder that opens the paywall. */
class SeenSubscriptionButNotSubscribedAfter1hBlock {
    operator fun invoke() {
        // A purchase within the hour drops this reminder.
        if (BillingState.isSubscribed()) return
        Reminders.post(this, R.string.reminder_subscription_1h_title, R.string.reminder_subscription_1h_text, Reminders.subscriptions())
    }
}

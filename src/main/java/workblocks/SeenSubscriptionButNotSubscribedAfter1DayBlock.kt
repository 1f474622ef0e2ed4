package workblocks

import ai.renratia.datingcopilot.R

/** A day after the paywall was seen without a purchase: a reminder that opens the paywall. */
class SeenSubscriptionButNotSubscribedAfter1DayBlock {
    operator fun invoke() {
        // A purchase made since the paywall was seen drops this reminder.
        if (BillingState.isSubscribed()) return
        Reminders.post(this, R.string.reminder_subscription_1day_title, R.string.reminder_subscription_1day_text, Reminders.subscriptions())
    }
}

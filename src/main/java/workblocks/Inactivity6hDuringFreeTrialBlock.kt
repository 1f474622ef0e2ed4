package workblocks

import ai.renratia.datingcopilot.R

/** 6 hours without use while the 24-hour free trial runs: a reminder that opens the main screen. */
class Inactivity6hDuringFreeTrialBlock {
    operator fun invoke() {
        // A subscriber gets no trial reminder, even while the trial timer still runs.
        if (!BillingState.isTrialRunning() || BillingState.isSubscribed()) return
        Reminders.post(this, R.string.reminder_free_trial_title, R.string.reminder_free_trial_text, Reminders.main())
    }
}

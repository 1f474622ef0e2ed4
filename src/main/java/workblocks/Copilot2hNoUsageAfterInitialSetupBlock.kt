package workblocks

import ai.renratia.datingcopilot.R

/**
 * 2 hours after setup with no use of the copilot: a reminder that opens the main screen. Use of
 * the copilot is not recorded in the app; whoever schedules this cancels it on use.
 */
class Copilot2hNoUsageAfterInitialSetupBlock {
    operator fun invoke() {
        // Nothing is posted before setup is done, even though this block was scheduled.
        if (!Reminders.setupDone()) return
        Reminders.post(this, R.string.reminder_copilot_2h_title, R.string.reminder_copilot_2h_text, Reminders.main())
    }
}

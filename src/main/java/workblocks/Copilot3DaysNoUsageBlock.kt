package workblocks

import ai.renratia.datingcopilot.R

/** 3 days with no use of the copilot after setup: a reminder that opens the main screen. */
class Copilot3DaysNoUsageBlock {
    operator fun invoke() {
        if (!Reminders.setupDone()) return
        // Posts under its own class id, apart from the 2-hour reminder.
        Reminders.post(this, R.string.reminder_copilot_3days_title, R.string.reminder_copilot_3days_text, Reminders.main())
    }
}

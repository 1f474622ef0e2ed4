package workblocks

import ai.renratia.datingcopilot.R
import messaging.AppNotifications

/** 2 hours into an unfinished setup: a reminder that opens the step still to do. */
class Inactivity2hDuringSetupBlock(private val step: Inactivity2hStep) {
    operator fun invoke() {
        // The step is checked live against system settings, so a step done outside the app posts
        // nothing.
        if (Reminders.setupDone() || step.isDone(Reminders.context())) return
        Reminders.post(this, R.string.reminder_setup_title, step.textRes, AppNotifications.screen(step.fragmentTag,
            "isFromTutorial" to false, "isShowStep" to false))
    }
}

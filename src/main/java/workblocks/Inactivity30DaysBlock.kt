package workblocks

import ai.renratia.datingcopilot.R
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result

/**
 * 30 days without opening the app: a reminder that opens the main screen, or the setup when it is
 * not done. The worker's result is this block's: success once the reminder is posted.
 */
class Inactivity30DaysBlock(private val worker: ListenableWorker) {
    operator fun invoke(): Result {
        val screen = if (Reminders.setupDone()) Reminders.main() else {
            // This picks the first step not done, in declaration order; with all steps done, the
            // accessibility step is used.
            val step = Inactivity2hStep.values().firstOrNull { !it.isDone(worker.applicationContext) }
                ?: Inactivity2hStep.Accessibility
            messaging.AppNotifications.screen(step.fragmentTag, "isFromTutorial" to false, "isShowStep" to false)
        }
        Reminders.post(this, R.string.reminder_inactivity_30days_title, R.string.reminder_inactivity_30days_text, screen)
        // No condition skips the post, so this block always succeeds.
        return Result.success()
    }
}

package workblocks

import android.content.Context
import android.os.Bundle
import app.companion.onboarding.SetupPrefs
import app.preference.LongPreference
import components.AppComponents
import messaging.AppNotifications

/** What the blocks share: the app's state they check and the reminder they post. */
internal object Reminders {
    /** When a cancelled subscription was seen by the cancellation check; 0 while none was. */
    val subscriptionCancelledTime = LongPreference("subscriptionCancelledTime", 0L)

    fun context(): Context = AppComponents.get().context

    /** Setup is done once the success screen recorded it (SplashFragment.showSetupSuccess). */
    fun setupDone(): Boolean = SetupPrefs.setupCompleted.read() as Boolean

    fun main(): Bundle = AppNotifications.screen("main")

    fun subscriptions(): Bundle = AppNotifications.screen("subscriptions", "isFromOnboarding" to false)

    /** Posts a reminder under the block's own id, so a repeated run replaces its earlier one. */
    fun post(block: Any, titleRes: Int, textRes: Int, vararg screens: Bundle) {
        val context = context()
        // The id is the hash of the class name, which is stable across runs, so each block keeps
        // one notification. Renaming a block changes its id and leaves the earlier notification
        // standing.
        AppNotifications.post(context, block.javaClass.name.hashCode(), context.getString(titleRes),
            context.getString(textRes), screens.toList())
    }
}

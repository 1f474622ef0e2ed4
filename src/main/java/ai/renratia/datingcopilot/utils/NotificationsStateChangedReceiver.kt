/*
 * Turns system broadcasts about notification blocking into analytics events, then refreshes the
 * stored notification state. A change to a single channel is logged as one event carrying the
 * channel id and an allowed flag. A change for the whole app goes to the enabled or disabled
 * analytics hooks instead.
 */
package ai.renratia.datingcopilot.utils

import components.AppComponents
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics.logEvent
import app.analytics.onNotificationsDisabled
import app.analytics.onNotificationsEnabled
import runtime.ParamsKt

class NotificationsStateChangedReceiver: BroadcastReceiver() {

    private val tag = "NotificationsStateChangedReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        // If the extra is missing it reads as false, so notifications are then treated as allowed.
        val isBlocked = intent.getBooleanExtra("android.app.extra.BLOCKED_STATE", false)
        val areNotificationsEnabled = !isBlocked
        val channelId = intent.getStringExtra("android.app.extra.NOTIFICATION_CHANNEL_ID")

        val isSystemNotificationChannelChanged = intent.action == "android.app.action.NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED"

        // A channel change that arrives without a channel id matches neither branch and logs
        // nothing.
        if (isSystemNotificationChannelChanged && channelId != null) {
            AppComponents.get().analytics().logEvent(
                "Notifications permission channel system changed", mapOf(
                    "allowed" to areNotificationsEnabled,
                    "channel" to channelId)
            )
        } else if (intent.action == "android.app.action.APP_BLOCK_STATE_CHANGED") {
            if (!isBlocked) {
                AppComponents
                    .get()
                    .analytics()
                    .onNotificationsEnabled(setEvent = true)
            } else {
                AppComponents
                    .get()
                    .analytics()
                    .onNotificationsDisabled(setEvent = true)
            }
        }

        // This runs for every broadcast received, including actions that neither branch handled.
        ParamsKt.refreshNotificationState()
    }
}

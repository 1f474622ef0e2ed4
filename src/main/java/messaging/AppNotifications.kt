package messaging

import ai.renratia.datingcopilot.R
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Posts the app's notifications that are not the bubble's: push messages and the workers'
 * reminders, on one "Reminders" channel. A tap opens the companion screen; with screen tags it
 * opens those screens (the "fragments" extra the companion activity reads at launch).
 */
object AppNotifications {
    const val CHANNEL_ID = "Reminders"
    /**
     * incrementAndGet adds before returning, so the first message id is 1001.
     */
    private val nextId = AtomicInteger(1000)

    /** A new id for each push message, so one message does not replace another. */
    fun nextMessageId(): Int = nextId.incrementAndGet()

    /** One screen of the companion flow: its tag and the arguments that screen reads. */
    fun screen(tag: String, vararg args: Pair<String, Boolean>): Bundle = Bundle().apply {
        putString("fragmentTag", tag)
        args.forEach { putBoolean(it.first, it.second) }
    }

    fun post(context: Context, id: Int, title: String?, text: String?, screens: List<Bundle> = emptyList()) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created on the first post; later posts reuse it.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.notification_channel_name_reminders), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK leaves
        // the companion screen alone in its task.
        val intent = Intent(context, CompanionActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Without screens the extra is left out, so the companion screen starts at its default.
        if (screens.isNotEmpty()) intent.putParcelableArrayListExtra("fragments", ArrayList(screens))
        // The notification id is the request code, so each id keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras for a reused id.
        val tap = PendingIntent.getActivity(context, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // A null title falls back to the app name, and BigTextStyle shows long text in full when
        // expanded.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_reminder)
            .setContentTitle(title ?: context.getString(R.string.app_name))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        // Without the permission (Android 13+) or with notifications turned off, nothing is shown.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // Posting again with the same id replaces that notification instead of adding one.
            manager.notify(id, notification)
        }
    }
}

package messaging

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the notification a push message carries (its title and body); a tap opens the app.
 * FirebaseMessagingService runs it on the app scope, and only for messages with a title or body.
 */
class MessageHandler(private val message: RemoteMessage, private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A data-only message has no notification part, so nothing is posted for it.
        val notification = message.notification ?: return
        // Title or body may be null and is passed on as it is.
        AppNotifications.post(context, AppNotifications.nextMessageId(), notification.title, notification.body)
    }
}

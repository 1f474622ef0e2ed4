/*
 * Receives Firebase push messages and launches a MessageHandler for the message on the app-wide
 * coroutine scope.
 */
package ai.renratia.datingcopilot

import com.google.firebase.messaging.RemoteMessage
import components.AppComponents
import kotlinx.coroutines.launch
import messaging.MessageHandler

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Skips messages with no notification title and no body, so those never reach the handler.
        if (message.notification?.title == null && message.notification?.body == null) {
            return
        }

        AppComponents.get().scope.launch(block = MessageHandler(message, this))
    }

    override fun onNewToken(token: String) {
        // The refreshed token is not used.
    }
}

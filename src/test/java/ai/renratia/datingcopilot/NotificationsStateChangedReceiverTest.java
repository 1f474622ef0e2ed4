package ai.renratia.datingcopilot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.renratia.datingcopilot.utils.NotificationsStateChangedReceiver;
import android.content.Context;
import android.content.Intent;
import com.google.firebase.analytics.FirebaseAnalytics;
import components.AppComponents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsStateChangedReceiverTest {
    @Test
    public void channelAndAppBlockChangesAreLogged() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationsStateChangedReceiver receiver = new NotificationsStateChangedReceiver();
        FirebaseAnalytics analytics = AppComponents.get().getFirebaseAnalytics();
        // The analytics object is a shared app component and may already hold events, so the test
        // counts only those logged after this point.
        int before = analytics.client.events.size();

        // BLOCKED_STATE true must come out as allowed=false, because the event reports whether
        // notifications are allowed, not whether they are blocked.
        receiver.onReceive(context, new Intent("android.app.action.NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED")
                .putExtra("android.app.extra.NOTIFICATION_CHANNEL_ID", "ShowBubble")
                .putExtra("android.app.extra.BLOCKED_STATE", true));
        // This broadcast has no extras, yet it must still log allowed=true and set the user
        // property checked below.
        receiver.onReceive(context, new Intent("android.app.action.APP_BLOCK_STATE_CHANGED"));

        // Each broadcast logs exactly one event, in order: index before is the channel change and
        // before + 1 is the app change.
        assertEquals(before + 2, analytics.client.events.size());
        String channel = analytics.client.events.get(before);
        assertTrue(channel, channel.startsWith("Notifications_permission_channel_system_changed"));
        assertTrue(channel, channel.contains("allowed=false") && channel.contains("channel=ShowBubble"));
        assertTrue(analytics.client.events.get(before + 1).contains("allowed=true"));
        assertEquals("true", analytics.userProperties.get("notifications_allowed"));
    }
}

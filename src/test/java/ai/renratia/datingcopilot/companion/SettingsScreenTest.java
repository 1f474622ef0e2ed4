package ai.renratia.datingcopilot.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Test
    public void switchShowsNotificationStateAndTurningItOffOpensTheBubbleChannelSettings() {
        CompanionActivity activity = CompanionScreens.open("settings");
        SettingsFragment settings = (SettingsFragment) activity.findFragmentByTag("settings");
        // The switch starts checked from the default notification state.
        assertTrue("notifications are on", settings.switchNotifications.isChecked());

        // a tap on the row toggles the switch; its listener sends the user to the channel settings
        activity.findViewById(R.id.view_notification).performClick();
        ShadowLooper.idleMainLooper();

        // The switch flips at once, before the system screen answers.
        assertFalse(settings.switchNotifications.isChecked());
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", started.intent.getAction());
        // The same channel id the DISABLE_BUBBLE action opens.
        assertEquals("ShowBubble", started.intent.getStringExtra("android.provider.extra.CHANNEL_ID"));

        // back from the system screen with notifications now off: the switch follows the system
        Shadows.shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Result code 0 is RESULT_CANCELED; the switch must follow the system state, not the
        // result code.
        settings.presenter.onActivityResultDispatch(started.requestCode, 0, new Intent());
        assertFalse(settings.switchNotifications.isChecked());
    }
}

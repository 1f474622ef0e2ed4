package ai.renratia.datingcopilot.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.renratia.datingcopilot.NotificationHandlerActivity;
import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.overlay.view.OverlayActivity;

import android.app.Dialog;
import android.content.Intent;

import app.bubble.BubbleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The activities the bubble opens over other apps: the feedback/rate host and the notification's actions. */
@RunWith(RobolectricTestRunner.class)
public class OverlayScreensTest {
    /**
     * Runs after every test because the bubble and the chat service binding are static; left up,
     * the next test would find bubbleView already set.
     */
    @After
    public void hideBubble() {
        BubbleManager.disableIfActive();
        ChatScreenHost.unbindService();
    }

    /**
     * Starts OverlayActivity with one boolean extra set and answers the dialog it shows; idling
     * lets a dialog posted during setup appear before getLatestDialog reads it.
     */
    static Dialog overlayActivityWith(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverlayActivity.class).putExtra(extra, true);
        Robolectric.buildActivity(OverlayActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void overlayActivityShowsTheFeedbackDialogOrTheRatePromptByItsExtra() {
        assertNotNull(overlayActivityWith("isShowFeedbackRequired").findViewById(R.id.edit_feedback));
        assertNotNull(overlayActivityWith("isShowRateAppRequired").findViewById(R.id.button_yes));
    }

    @Test
    public void showBubbleActionShowsTheBubbleThroughTheGate() throws Exception {
        Intent show = new Intent(RuntimeEnvironment.getApplication(), NotificationHandlerActivity.class).setAction("SHOW_BUBBLE");
        // no trial and no purchase: the gate opens another screen instead
        Robolectric.buildActivity(NotificationHandlerActivity.class, show).setup();
        // Billing answers asynchronously; settling it first makes the gate decide on the final
        // unpaid state, so the null check below means the gate refused.
        ChatScreenHost.settleBilling();
        assertNull(BubbleManager.bubbleView);

        // The second launch reuses the same intent, so only the gate state differs between the two
        // assertions.
        ChatScreenHost.start();
        ChatScreenHost.openGate();
        Robolectric.buildActivity(NotificationHandlerActivity.class, show).setup();
        assertNotNull(BubbleManager.bubbleView);
    }

    @Test
    public void disableBubbleActionOpensTheChannelSettingsAndHidesTheBubble() {
        // Overlay permission is granted so showOverlay really puts a bubble up; otherwise the null
        // check below would prove nothing about hiding it.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        BubbleManager.showOverlay(true);
        Intent disable = new Intent(RuntimeEnvironment.getApplication(), NotificationHandlerActivity.class).setAction("DISABLE_BUBBLE");
        // The action finishes its activity straight away, so isFinishing holds right after setup.
        assertTrue(Robolectric.buildActivity(NotificationHandlerActivity.class, disable).setup().get().isFinishing());

        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("ShowBubble", settings.getStringExtra("android.provider.extra.CHANNEL_ID"));
        assertNull(BubbleManager.bubbleView);
        assertFalse(BubbleManager.overlayEnabled);
    }
}

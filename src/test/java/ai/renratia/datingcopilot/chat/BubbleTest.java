package ai.renratia.datingcopilot.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.OverlayService;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;

import app.bubble.BubbleManager;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class BubbleTest {
    @After
    public void hideBubble() {
        BubbleManager.disableIfActive();
        BubbleManager.chatSession = null;
    }

    @Test
    public void overlayServiceIsStickyInTheForegroundWithItsShowBubbleNotification() {
        OverlayService service = Robolectric.buildService(OverlayService.class, new Intent()).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("ShowBubble", notification.getChannelId());
        assertEquals(2, notification.actions.length);
        assertTrue(OverlayService.isRunning);
    }

    @Test
    public void bubbleShowsOnlyWhenDrawingOverAppsIsAllowed() {
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(BubbleManager.showOverlay(true));
        assertNull(BubbleManager.bubbleView);

        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(BubbleManager.showOverlay(true));
        ShadowLooper.idleMainLooper();
        assertTrue(BubbleManager.bubbleView.isAttachedToWindow());
        BubbleManager.disableIfActive();
        assertNull(BubbleManager.bubbleView);
    }

    @Test
    public void tapAsksForRepliesToTheChatAndAReplyGoesIntoTheInput() throws Exception {
        BackendStandIn backend = BackendStandIn.startForApp();
        try {
            ChatScreenHost host = ChatScreenHost.start();
            host.deliverEvent(AppAccessibilityService.whatsappPackage);
            ShadowSettings.setCanDrawOverlays(true);
            BubbleManager.showOverlay(true);

            BubbleManager.bubbleView.performClick();
            ChatScreenHost.awaitReplies();

            // The stand-in answers the last message received.
            assertTrue(BubbleManager.replies.get(0).contains(ChatScreenHost.CHAT[2][1]));
            BubbleManager.overlayPanel.getChildAt(0).performClick();
            assertEquals(BubbleManager.replies.get(0), host.input.getText().toString());
            assertNull(BubbleManager.overlayPanel);
        } finally {
            backend.stop();
            System.clearProperty(BackendStandIn.PROPERTY);
        }
    }

    @Test
    public void failedRepliesCallShowsTheErrorWithARetry() throws Exception {
        BackendStandIn backend = BackendStandIn.startForApp();
        backend.stop();
        try {
            ShadowSettings.setCanDrawOverlays(true);
            BubbleManager.showOverlay(true);
            BubbleManager.bubbleView.performClick();
            ChatScreenHost.awaitReplies();

            assertTrue(BubbleManager.replies.isEmpty());
            assertNotNull(BubbleManager.overlayPanel.findViewById(ai.renratia.datingcopilot.R.id.overlay_retry));
        } finally {
            System.clearProperty(BackendStandIn.PROPERTY);
        }
    }
}

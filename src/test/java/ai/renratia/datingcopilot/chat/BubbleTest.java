package ai.renratia.datingcopilot.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.OverlayService;
import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.companion.CompanionScreens;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import app.bubble.BubbleManager;
import app.bubble.BubbleRemoveController;
import app.bubble.BubbleState;
import app.bubble.BubbleStage;
import app.bubble.OverlayController;

import backend.BackendStandIn;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class BubbleTest {
    BackendStandIn backend;

    @Before
    public void backend() throws Exception {
        // Runs before each test, since clicks are performed from the first test step.
        CompanionScreens.enableClicks();
        // A fresh backend for each test; tests that stop it start a new one and reassign this
        // field.
        backend = BackendStandIn.startForApp();
    }

    /**
     * BubbleManager's state is static and outlives a test, so the bubble, replies action and
     * icebreakers mode are reset here.
     */
    @After
    public void hideBubble() {
        BubbleManager.disableIfActive();
        BubbleManager.repliesAction = null;
        ChatScreenHost.unbindService();
        BubbleManager.icebreakersMode = false;
        backend.stop();
        // Cleared after stop so a later test does not inherit the property.
        System.clearProperty(BackendStandIn.PROPERTY);
    }

    /** The chat screen read, the gate open, the bubble shown and tapped: the overlay asks for replies. */
    static ChatScreenHost tapBubbleOverAChat() throws Exception {
        ChatScreenHost host = ChatScreenHost.start();
        host.deliverEvent(AppAccessibilityService.whatsappPackage);
        ChatScreenHost.openGate();
        // The bubble must be shown before bubbleView exists to be clicked.
        BubbleManager.showOverlay(true);
        BubbleManager.bubbleView.performClick();
        ChatScreenHost.awaitReplies();
        return host;
    }

    @Test
    public void overlayServiceIsStickyInTheForegroundWithItsShowBubbleNotification() {
        // create() alone; onStartCommand is called by hand below to read its return value.
        OverlayService service = Robolectric.buildService(OverlayService.class, new Intent()).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("ShowBubble", notification.getChannelId());
        assertEquals(2, notification.actions.length);
        assertTrue(OverlayService.isRunning);
    }

    @Test
    public void bubbleShowsOnlyWhenDrawingOverAppsIsAllowed() {
        // With drawing over apps denied, showOverlay reports false and creates no view.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(BubbleManager.showOverlay(true));
        assertNull(BubbleManager.bubbleView);

        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(BubbleManager.showOverlay(true));
        // Attaching to the window is posted, so the looper runs before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(BubbleManager.bubbleView.isAttachedToWindow());
        assertTrue(OverlayController.container.isAttachedToWindow());
        BubbleManager.disableIfActive();
        assertNull(BubbleManager.bubbleView);
    }

    @Test
    public void aSupportedChatAppShowsTheBubbleOnItsOwn() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Delivering the event alone shows the bubble; there is no showOverlay call.
        ChatScreenHost.start().deliverEvent(AppAccessibilityService.whatsappPackage);
        assertTrue(BubbleManager.bubbleView.isAttachedToWindow());
    }

    @Test
    public void tapAsksForRepliesToTheChatAndAReplyGoesIntoTheInput() throws Exception {
        ChatScreenHost host = tapBubbleOverAChat();

        // The stand-in answers the last message received; the overlay takes touches now.
        assertEquals(BubbleStage.Replies, BubbleManager.bubbleState);
        String reply = ChatScreenHost.replies().get(0);
        assertTrue(reply.contains(ChatScreenHost.CHAT[2][1]));
        assertEquals(1f, OverlayController.bottomLayoutParams.alpha, 0f);
        // the running trial's counter shows, and a tick redraws it with the time left
        assertEquals(View.VISIBLE, OverlayController.trialCounter.getVisibility());
        // 90 * 60_000 = 5,400,000 ms, i.e. 90 minutes counted, with no running start time.
        BubbleManager.trialState.countedTime = 90 * 60_000L;
        BubbleManager.trialState.trialStart = null;
        // run() is called directly, so the redraw happens now on the test thread.
        new app.core.TraversalTask(BubbleManager.trialState, 3).run();
        assertEquals("3", OverlayController.trialCounter.textMinsDigitLeft.getText().toString());

        ChatScreenHost.item(0).findViewById(R.id.text_reply).performClick();
        assertEquals(reply, host.input.getText().toString());
        // Picking a reply hides the overlay and counts one use.
        assertFalse(OverlayController.visible);
        assertEquals(1, BubbleManager.repliesUsed);
    }

    @Test
    public void failedRepliesCallShowsTheErrorWithARetryThatAsksAgain() throws Exception {
        // Stopped before the tap so the replies call fails and the error stage shows.
        backend.stop();
        tapBubbleOverAChat();

        assertEquals(BubbleStage.Error, BubbleManager.bubbleState);
        assertTrue(ChatScreenHost.replies().isEmpty());
        View retry = OverlayController.container.findViewById(R.id.text_try_again);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Reassigned so @After stops the new backend.
        backend = BackendStandIn.startForApp();
        retry.performClick();
        ChatScreenHost.awaitReplies();
        assertEquals(BubbleStage.Replies, BubbleManager.bubbleState);
        assertFalse(ChatScreenHost.replies().isEmpty());
    }

    @Test
    public void generateAgainAsksAgainAndTheSecondOptionSwitchesToIcebreakers() throws Exception {
        tapBubbleOverAChat();
        // The reply cards fill positions 0 to size-1, so position size is the trailing "generate
        // again" item.
        int last = ChatScreenHost.replies().size();

        ChatScreenHost.item(last).findViewById(R.id.view_button_generate_again).performClick();
        // Set at once by the click; the answer arrives later.
        assertTrue(BubbleManager.repliesPending);
        ChatScreenHost.awaitReplies();
        assertEquals(BubbleStage.Replies, BubbleManager.bubbleState);

        CompanionScreens.enableClicks();
        // This click targets the same trailing item, now holding the second option.
        ChatScreenHost.item(last).findViewById(R.id.view_generate_second_option).performClick();
        ChatScreenHost.awaitReplies();
        // icebreakers: the request carries no messages, and the stand-in answers with openers
        assertTrue(BubbleManager.icebreakersMode);
        assertEquals(BubbleStage.Replies, BubbleManager.bubbleState);
        assertTrue(ChatScreenHost.replies().get(0).startsWith("Hi!"));
    }

    @Test
    public void withoutAccessTheTapOpensTheAppInsteadOfTheOverlay() throws Exception {
        // No openGate here: without a trial, the tap goes to the app.
        ChatScreenHost.start();
        ShadowSettings.setCanDrawOverlays(true);
        BubbleManager.showOverlay(true);
        BubbleManager.bubbleView.performClick();

        // Without a trial the gate starts a billing check; waiting lets it end before the test
        // does.
        ChatScreenHost.settleBilling();
        assertFalse(OverlayController.visible);
        assertNull(BubbleManager.bubbleView);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompanionActivity.class.getName(), opened.getComponent().getClassName());
    }

    static void touch(View view, int action, float x, float y, long time) {
        // Every event has downTime 0, so eventTime alone sets the drag's speed.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled only after dispatch has finished with the event.
        event.recycle();
    }

    @Test
    public void bubbleDraggedOntoTheRemoveTargetIsHiddenAndDroppedElsewhereGoesToASide() {
        ShadowSettings.setCanDrawOverlays(true);
        BubbleManager.showOverlay(true);
        ShadowLooper.idleMainLooper();
        View bubble = BubbleManager.bubbleView;
        // Touches start at the bubble's centre: its location plus the radius.
        float startX = BubbleState.location[0] + BubbleManager.bubbleRadius;
        float startY = BubbleState.location[1] + BubbleManager.bubbleRadius;

        // dragged to the left and let go slowly: the bubble settles at the left side
        touch(bubble, MotionEvent.ACTION_DOWN, startX, startY, 0);
        // The move takes 1000 ms, so the release has no fling speed and the side is chosen by
        // position alone.
        touch(bubble, MotionEvent.ACTION_MOVE, 60, startY, 1000);
        touch(bubble, MotionEvent.ACTION_UP, 60, startY, 2000);
        // Three seconds covers the settle animation before the side and x are checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(BubbleState.isLeftSide);
        // At the left side, x is the spacing from the screen edge.
        assertEquals(BubbleManager.bubbleSpacing, BubbleState.bubbleLayoutParams.x);
        assertEquals(1f, bubble.getAlpha(), 0f);
        // the side is saved: the next app start reads it from storage as BubbleState does
        app.preference.CachedPreference.reloadAll();
        assertEquals(Boolean.TRUE, new app.preference.BooleanPreference("isBubbleAtTheLeftScreenSide", Boolean.FALSE).get());

        // thrown right and down: it goes to the right side, carried below where it was let go
        touch(bubble, MotionEvent.ACTION_DOWN, 60, startY, 2500);
        // 80 px in 25 ms, about 3200 px/s: a throw, not a slow drag.
        touch(bubble, MotionEvent.ACTION_MOVE, 100, startY + 20, 2510);
        touch(bubble, MotionEvent.ACTION_MOVE, 140, startY + 40, 2520);
        touch(bubble, MotionEvent.ACTION_UP, 140, startY + 40, 2525);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(BubbleState.isLeftSide);
        // The throw carries the bubble further down than the release point.
        assertTrue(BubbleState.location[1] + BubbleManager.bubbleRadius > startY + 40);

        // the screen turns: the bubble is laid out again at its side of the new screen
        int height = BubbleManager.screenSize.y;
        // the process keeps the last screen it laid out for; an earlier test may have turned it
        BubbleManager.lastConfig = new app.bubble.ConfigSnapshot(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // Switching to landscape makes the screen shorter than it was.
        RuntimeEnvironment.setQualifiers("+land");
        RuntimeEnvironment.getApplication().onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertTrue(BubbleManager.screenSize.y < height);
        // At the right side, x leaves the right margin, the spacing and the bubble's own diameter
        // past the left edge.
        assertEquals(BubbleManager.screenSize.x - BubbleManager.rightMargin - BubbleManager.bubbleSpacing - BubbleManager.bubbleDiameter,
                BubbleState.bubbleLayoutParams.x);
        // The bubble stays above the bottom margin of the shorter screen.
        assertTrue(BubbleState.bubbleLayoutParams.y <= BubbleManager.screenSize.y - BubbleManager.bottomMargin - BubbleManager.bubbleDiameter);

        // dragged onto the remove target (it fades in while dragging): the bubble is hidden
        float x = BubbleState.location[0] + BubbleManager.bubbleRadius;
        float y = BubbleState.location[1] + BubbleManager.bubbleRadius;
        touch(bubble, MotionEvent.ACTION_DOWN, x, y, 3000);
        android.graphics.Point target = BubbleRemoveController.screenCenter;
        touch(bubble, MotionEvent.ACTION_MOVE, target.x, target.y, 4000);
        // Lets the work posted by the move run before the target's visibility is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, BubbleRemoveController.overlayFrame.getVisibility());
        touch(bubble, MotionEvent.ACTION_UP, target.x, target.y, 5000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(BubbleManager.bubbleView);
        // Dropping on the target turns the overlay off, not just the view.
        assertFalse(BubbleManager.overlayEnabled);
    }
}

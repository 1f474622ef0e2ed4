package ai.renratia.datingcopilot.chat;

import static org.robolectric.Shadows.shadowOf;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.OverlayService;
import ai.renratia.datingcopilot.features.overlay.model.dto.Message;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Rect;

import app.bubble.BubbleManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * The starts for the chat screen and the bubble: RunApp -Dstart=chat (the accessibility service
 * reads a chat screen) and -Dstart=bubble (then the overlay service and the bubble; a tap asks the
 * backend stand-in for replies, a tap on a reply puts it into the chat's input).
 */
public final class ChatStart {
    public static void start(String name) throws Exception {
        // Any name other than "chat" runs the bubble start.
        if (name.equals("chat")) {
            chat();
        } else {
            bubble();
        }
    }

    public static ChatScreenHost chat() throws Exception {
        ChatScreenHost host = ChatScreenHost.start();
        host.deliverEvent(AppAccessibilityService.whatsappPackage);
        System.out.println("Accessibility service connected: " + AppAccessibilityService.isServiceConnected);
        System.out.println("Event from " + AppAccessibilityService.whatsappPackage);
        Rect bounds = new Rect();
        if (AppAccessibilityService.inputNode != null) {
            AppAccessibilityService.inputNode.getBoundsInScreen(bounds);
            System.out.println("Input field: " + AppAccessibilityService.inputNode.getClassName() + " at " + bounds
                    + " hint \"" + AppAccessibilityService.inputNode.getHintText() + "\"");
        } else {
            System.out.println("Input field: none");
        }
        System.out.println("Messages:");
        for (Message message : host.service.collectMessages()) {
            System.out.println("  " + message.getType() + ": " + message.getMessage());
        }
        return host;
    }

    public static void bubble() throws Exception {
        ChatScreenHost host = chat();
        // the access gate: "appear on top" granted and a running 24-hour trial
        ChatScreenHost.openGate();
        System.out.println("Bubble shown: " + BubbleManager.showOverlay(true));
        // Robolectric records the started service without running it, so it is built and started
        // by hand below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        OverlayService service = Robolectric.buildService(OverlayService.class, started).create().get();
        // Flags 0, start id 1, as for a first start.
        int sticky = service.onStartCommand(started, 0, 1);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        System.out.println("OverlayService started (START_STICKY=" + (sticky == android.app.Service.START_STICKY)
                + "), notification on channel " + notification.getChannelId() + " with actions:");
        for (Notification.Action action : notification.actions) {
            System.out.println("  " + action.title);
        }
        System.out.println("Tap on the bubble");
        BubbleManager.bubbleView.performClick();
        ChatScreenHost.awaitReplies();
        System.out.println("Overlay (stage " + app.bubble.BubbleManager.bubbleState + "):");
        for (String row : ChatScreenHost.panelRows()) {
            System.out.println("  " + row);
        }
        // There are no replies after an error, so there is nothing to tap.
        String reply = ChatScreenHost.replies().isEmpty() ? null : ChatScreenHost.replies().get(0);
        if (reply != null) {
            System.out.println("Tap on reply: " + reply);
            ChatScreenHost.item(0).findViewById(ai.renratia.datingcopilot.R.id.text_reply).performClick();
        }
        System.out.println("Chat input now: \"" + host.input.getText() + "\"");
    }

    /** -Dstart=overlay:feedback|rate: OverlayActivity as the bubble opens it; answers its dialog's view. */
    public static android.view.View overlayActivity(String dialog) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                ai.renratia.datingcopilot.features.overlay.view.OverlayActivity.class)
                .putExtra(dialog.equals("rate") ? "isShowRateAppRequired" : "isShowFeedbackRequired", true);
        Robolectric.buildActivity(ai.renratia.datingcopilot.features.overlay.view.OverlayActivity.class, intent).setup();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The intent holds a single extra, so the first key is the one just put.
        System.out.println("OverlayActivity started with extra " + intent.getExtras().keySet().iterator().next());
        // The dialog just shown, in its own window.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}

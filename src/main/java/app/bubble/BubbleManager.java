package app.bubble;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.OverlayService;
import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.overlay.model.dto.Message;

import app.analytics.AnalyticsTracker;

import base.StateListener;
import common.ErrorInfo;
import replies.FetchRepliesAction;

import java.util.ArrayList;
import java.util.Locale;
import java.util.List;

/**
 * The floating bubble's shared state. This part holds what App start needs: the display metrics
 * and configuration the bubble lays out with, and starting the overlay service; the bubble itself
 * comes with the overlay issue.
 */
public final class BubbleManager {
    public static final BubbleManager INSTANCE = new BubbleManager();
    public static final String OVERLAY_SERVICE = "ai.renratia.datingcopilot.OverlayService";

    public static Context app;
    public static Resources resources;
    public static final Point screenSize = new Point();
    public static float density = 1f;
    /** The configuration the current layout was computed for. */
    public static ConfigSnapshot lastConfig;
    /** The layout computed for the current configuration, null until computed again. */
    public static Object cachedLayout;
    /** Whether the overlay (bubble) is showing. */
    public static boolean overlayEnabled;
    public static int layoutCount;

    private BubbleManager() {
    }

    public static void init(Context context) {
        app = context.getApplicationContext();
        resources = app.getResources();
        if (lastConfig == null) {
            lastConfig = new ConfigSnapshot(resources.getConfiguration());
        }
    }

    /** Reads the screen size and density the bubble is placed with. */
    public static void initDisplayMetrics() {
        init(components.AppComponents.get().getContext());
        DisplayMetrics metrics = resources.getDisplayMetrics();
        screenSize.set(metrics.widthPixels, metrics.heightPixels);
        density = metrics.density;
    }

    /** Lays the bubble out again for the new screen; the overlay issue adds the views. */
    public static void recalculateLayout() {
        layoutCount++;
        cachedLayout = null;
    }

    /** Starts the overlay service that shows the bubble, when drawing over other apps is allowed. */
    public boolean show(boolean fromUser, boolean autoStart, int source) {
        if (!Settings.canDrawOverlays(app)) {
            return false;
        }
        Intent intent = new Intent().setClassName(app, OVERLAY_SERVICE)
                .putExtra("fromUser", fromUser).putExtra("autoStart", autoStart).putExtra("source", source);
        if (Build.VERSION.SDK_INT >= 26) {
            app.startForegroundService(intent);
        } else {
            app.startService(intent);
        }
        overlayEnabled = true;
        return true;
    }

    /** The connected accessibility service, null while it is not bound. */
    public static AppAccessibilityService accessibilityService;
    /** Whether the screen the service saw last is a chat (an input field was found). */
    public static boolean chatScreenVisible;
    /** Icebreaker mode: no chat is read and the replies request carries no messages. */
    public static boolean icebreakersMode;
    public static boolean repliesPending;
    /** The bubble window and the replies panel, null while not shown. */
    public static TextView bubbleView;
    public static LinearLayout overlayPanel;
    public static final List<String> replies = new ArrayList<>();
    /** The messages sent with the last replies request. */
    public static List<Message> lastMessages = new ArrayList<>();
    /** The replies call to the backend (RepliesRequest from the messages, answer RepliesResponse). */
    public static FetchRepliesAction chatSession;

    /** Follows the replies call: the replies, or the error with a retry, replace the loading row. */
    static final StateListener repliesListener = new StateListener() {
        @Override
        public void onSuccess() {
            if (repliesPending && chatSession.replies != null) {
                repliesPending = false;
                replies.clear();
                replies.addAll(chatSession.replies.getMessages());
                showReplies();
            }
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            if (repliesPending) {
                BubbleManager.onError(errorInfo != null ? errorInfo.getMessage() : null);
            }
        }
    };

    public static WindowManager windowManager() {
        return (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    }

    static WindowManager.LayoutParams overlayParams(int width, int height, int gravity) {
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    /** The accessibility service connected: a bubble that was wanted before can show now. */
    public static void notifyServiceConnected() {
        if (app == null && accessibilityService != null) {
            init(accessibilityService);
        }
    }

    /** What the service saw: a supported chat with an input shows the bubble on its own. */
    public static void onScreenChanged(boolean hasInput, boolean windowChanged, boolean packageChanged, boolean supported) {
        chatScreenVisible = hasInput;
        if (hasInput && supported && packageChanged && bubbleView == null && app != null
                && Settings.canDrawOverlays(app)) {
            showOverlay(false);
        }
    }

    /** Starts the overlay service and adds the bubble window (once). */
    public static boolean showOverlay(boolean fromUser) {
        if (!INSTANCE.show(fromUser, false, fromUser ? 0 : 1)) {
            return false;
        }
        if (bubbleView == null) {
            TextView bubble = new TextView(app);
            bubble.setId(R.id.overlay_bubble);
            bubble.setText(R.string.overlay_bubble);
            bubble.setGravity(Gravity.CENTER);
            bubble.setBackgroundResource(R.drawable.overlay_bubble_background);
            bubble.setOnClickListener(v -> onBubbleClick());
            int size = (int) (56 * density);
            windowManager().addView(bubble, overlayParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
            bubbleView = bubble;
        }
        return true;
    }

    /** Hides the bubble and its panel and stops the overlay service, if the bubble is showing. */
    public static void disableIfActive() {
        close();
        if (bubbleView != null) {
            windowManager().removeView(bubbleView);
            bubbleView = null;
        }
        if (overlayEnabled) {
            overlayEnabled = false;
            app.stopService(new Intent(app, OverlayService.class));
        }
    }

    /** A tap on the bubble: opens the panel (or closes it when open) and asks for replies. */
    public static void onBubbleClick() {
        if (overlayPanel != null) {
            close();
            return;
        }
        LinearLayout panel = new LinearLayout(app);
        panel.setId(R.id.overlay_panel);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundResource(R.drawable.overlay_panel_background);
        windowManager().addView(panel, overlayParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        overlayPanel = panel;
        loadReplies();
    }

    /** Sends the chat's messages (none in icebreaker mode) for replies; the panel shows loading. */
    public static void loadReplies() {
        List<Message> messages = new ArrayList<>();
        if (!icebreakersMode && accessibilityService != null) {
            messages = accessibilityService.collectMessages();
        }
        lastMessages = messages;
        replies.clear();
        repliesPending = true;
        showText(app.getString(R.string.overlay_loading), null);
        if (chatSession == null) {
            chatSession = new FetchRepliesAction();
            chatSession.dispatch(repliesListener);
        }
        chatSession.fetch(messages, Locale.getDefault().getLanguage(), null, null);
    }

    static void onError(String message) {
        repliesPending = false;
        showText(message != null ? message : app.getString(R.string.overlay_error), null);
        TextView retry = makeRow(app.getString(R.string.overlay_try_again), v -> loadReplies());
        retry.setId(R.id.overlay_retry);
        if (overlayPanel != null) {
            overlayPanel.addView(retry);
        }
    }

    static void showReplies() {
        if (overlayPanel == null) {
            return;
        }
        overlayPanel.removeAllViews();
        for (String reply : replies) {
            overlayPanel.addView(makeRow(reply, v -> onReplyClick(reply)));
        }
        TextView again = makeRow(app.getString(R.string.overlay_generate_again), v -> loadReplies());
        again.setId(R.id.overlay_generate_again);
        overlayPanel.addView(again);
    }

    static void showText(String text, View.OnClickListener listener) {
        if (overlayPanel == null) {
            return;
        }
        overlayPanel.removeAllViews();
        overlayPanel.addView(makeRow(text, listener));
    }

    static TextView makeRow(String text, View.OnClickListener listener) {
        TextView row = new TextView(app);
        row.setText(text);
        int pad = (int) (12 * density);
        row.setPadding(pad, pad, pad, pad);
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        return row;
    }

    /**
     * A tap on a reply writes it into the chat's input field (ACTION_SET_TEXT); when there is no
     * input or the action fails it is copied to the clipboard. The panel closes either way.
     */
    public static boolean onReplyClick(String reply) {
        boolean set = false;
        AccessibilityNodeInfo input = AppAccessibilityService.inputNode;
        if (accessibilityService != null && input == null) {
            input = accessibilityService.findInputNode(false, true);
        }
        if (input != null) {
            Bundle arguments = new Bundle();
            arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, reply);
            try {
                set = input.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
            } catch (IllegalStateException e) {
                set = false;
            }
        }
        if (!set) {
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Reply", reply));
        }
        AnalyticsTracker.trackEvent(components.AppComponents.get().analytics(), "Reply clicked",
                java.util.Collections.singletonMap("set to input", String.valueOf(set)), false, 124);
        close();
        return set;
    }

    /** Closes the replies panel; the bubble stays. */
    public static void close() {
        if (overlayPanel != null) {
            windowManager().removeView(overlayPanel);
            overlayPanel = null;
        }
    }
}

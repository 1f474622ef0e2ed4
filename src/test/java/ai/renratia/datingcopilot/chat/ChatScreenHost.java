package ai.renratia.datingcopilot.chat;

import static org.robolectric.Shadows.shadowOf;

import ai.renratia.datingcopilot.AppAccessibilityService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays Android's accessibility framework for the service under Robolectric: lays out a chat screen
 * of a known chat app (a real view tree: a ListView of received/sent messages and an EditText),
 * turns the views into an AccessibilityNodeInfo tree with that app's package, hands it to the
 * service as the active window and delivers it an event. A SET_TEXT on the input node reaches the
 * EditText, as on a device.
 */
public final class ChatScreenHost {
    /** One line of the chat: received ones sit on the left, sent ones on the right. */
    public static final String[][] CHAT = {
            {"in", "Hi! How was your weekend?"},
            {"out", "Great, went hiking"},
            {"in", "Nice, where did you go?"},
    };

    public Activity activity;
    public EditText input;
    public AppAccessibilityService service;

    /** Starts the service (bound and connected) and lays out the chat screen. */
    public static ChatScreenHost start() {
        ChatScreenHost host = new ChatScreenHost();
        host.service = Robolectric.buildService(AppAccessibilityService.class, new Intent()).create().get();
        // Building and creating the service does not connect it, so the test calls
        // onServiceConnected itself.
        host.service.onServiceConnected();
        host.activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(host.activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(host.activity);
        // Resource 0 is never inflated, because getView builds every row itself.
        list.setAdapter(new ArrayAdapter<String[]>(host.activity, 0, CHAT) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout row = new FrameLayout(parent.getContext());
                TextView text = new TextView(parent.getContext());
                text.setText(getItem(position)[1]);
                boolean received = getItem(position)[0].equals("in");
                row.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, received ? Gravity.START : Gravity.END));
                return row;
            }
        });
        // Height 0 with weight 1 lets the list fill the space above the input.
        screen.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        host.input = new EditText(host.activity);
        host.input.setHint("Message");
        screen.addView(host.input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        host.activity.setContentView(screen);
        // Runs the layout pass, so the rows exist and isShown() is true when nodes are built.
        ShadowLooper.idleMainLooper();
        return host;
    }

    /** Shows the screen as the active window of packageName and delivers a window-state event. */
    public void deliverEvent(String packageName) throws Exception {
        // The content frame, not the decor view, becomes the root node.
        View root = activity.findViewById(android.R.id.content);
        // The service reads the screen from its active window, which is set here.
        shadowOf(service).setRootInActiveWindow(toNode(root, packageName));
        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        service.onAccessibilityEvent(event);
        // The service handles events on its executor, then posts the result to the main thread.
        AppAccessibilityService.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds one node per view, depth first, with children in child order, so messages keep screen
     * order.
     */
    AccessibilityNodeInfo toNode(View view, String packageName) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        view.onInitializeAccessibilityNodeInfo(node);
        // Every node gets the package under test, since the service filters on the package.
        node.setPackageName(packageName);
        // isShown() is false if the view or any ancestor is hidden.
        node.setVisibleToUser(view.isShown());
        node.setEnabled(view.isEnabled());
        if (view instanceof EditText) {
            node.setEditable(true);
            ShadowAccessibilityNodeInfo shadow = shadowOf(node);
            shadow.setOnPerformActionListener((action, arguments) -> {
                // Only SET_TEXT is handled; any other action reports as not performed.
                if (action != AccessibilityNodeInfo.ACTION_SET_TEXT) {
                    return false;
                }
                ((EditText) view).setText(arguments.getCharSequence(
                        AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
                return true;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A ListView's children are only the rows it has laid out.
                shadowOf(node).addChild(toNode(group.getChildAt(i), packageName));
            }
        }
        return node;
    }

    /** Runs the main looper until the bubble's replies call has ended (the panel shows its answer). */
    public static void awaitReplies() throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; if replies are still pending after that, it
        // returns without failing.
        for (int i = 0; i < 500 && app.bubble.BubbleManager.repliesPending; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // A last idle runs whatever the answer posted.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the access gate honestly: "appear on top" granted and a running 24-hour trial (the
     * accessibility service is connected by start()).
     */
    public static void openGate() {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        components.AppComponents.get().getTrialTimer().start();
    }

    /** Unbinds the service a test connected (the connected flag is process-wide, as the gate reads it). */
    public static void unbindService() {
        // Nothing to unbind when no test connected a service.
        if (app.bubble.BubbleManager.accessibilityService != null) {
            app.bubble.BubbleManager.accessibilityService.onUnbind(new Intent());
        }
    }

    /** Lets the gate's billing check (started when no trial runs) get its answer before the test ends. */
    public static void settleBilling() throws InterruptedException {
        app.billing.state.SubscriptionManager billing = app.companion.onboarding.OverlayPermissionHelper.subscriptionState;
        ai.renratia.datingcopilot.companion.CompanionScreens.await(() -> !billing.connecting);
    }

    /** The replies the overlay shows (none while it shows loading or an error). */
    public static java.util.List<String> replies() {
        // The adapter is null before the overlay first shows, and its replies are null while it
        // loads or shows an error.
        java.util.List<String> replies = app.bubble.OverlayController.adapter == null ? null
                : app.bubble.OverlayController.adapter.replies;
        return replies == null ? java.util.Collections.emptyList() : replies;
    }

    /** What the overlay shows: each reply card, then the bottom text (and "Try again" after an error). */
    public static java.util.List<String> panelRows() {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (String reply : replies()) {
            rows.add("[reply] " + reply);
        }
        if (app.bubble.OverlayController.textView != null) {
            rows.add(app.bubble.OverlayController.textView.getText().toString());
            View retry = app.bubble.OverlayController.container.findViewById(ai.renratia.datingcopilot.R.id.text_try_again);
            // Listed only when visible, that is, after an error.
            if (retry.getVisibility() == View.VISIBLE) {
                rows.add("[" + ((TextView) retry).getText() + "]");
            }
        }
        return rows;
    }

    /** The list's item at position once laid out: a reply card, or the trailing "generate again". */
    public static View item(int position) {
        androidx.recyclerview.widget.RecyclerView list = app.bubble.OverlayController.recyclerView;
        list.scrollToPosition(position);
        // Lets the RecyclerView lay out the scrolled-to holder.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // A position that is not laid out gives null here, so it throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

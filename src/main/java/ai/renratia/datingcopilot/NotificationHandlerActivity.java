/*
 * Turns notification actions into bubble changes without showing any screen. onCreate reads the
 * intent action. SHOW_BUBBLE shows the overlay bubble and logs an event, unless
 * OverlayPermissionHelper reports that the overlay prompt should be shown. DISABLE_BUBBLE opens
 * the system settings page of the ShowBubble notification channel, disables the bubble if it is
 * active and logs that. Any other action does nothing, and every branch ends in finish().
 */
package ai.renratia.datingcopilot;

import android.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.bubble.BubbleManager;

import app.analytics.AnalyticsTracker;
import app.analytics.ClipboardHelper;

import components.AppComponents;

import app.companion.onboarding.OverlayPermissionHelper;

import runtime.ParamsKt;

public final class NotificationHandlerActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // areEqual compares the action to the literal, so a null or unknown action matches neither
        // branch and falls through to finish().
        if (ParamsKt.areEqual(getIntent().getAction(), "SHOW_BUBBLE")) {
            if (!OverlayPermissionHelper.shouldShowOverlay()) {
                // Reading the singletons makes sure they are initialized before use
                BubbleManager bubbleManager = BubbleManager.INSTANCE;
                BubbleManager.showOverlay(true);
                App app = App.app;
                AnalyticsTracker analyticsTracker = AppComponents.get().analytics();
                analyticsTracker.getClass();
                AnalyticsTracker.trackEvent(analyticsTracker, "Bubble shown manually", null, false, 126);
            }
        } else if (ParamsKt.areEqual(getIntent().getAction(), "DISABLE_BUBBLE")) {
            // The package and channel extras make the settings screen open on this app's
            // ShowBubble channel rather than on a general page.
            Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            // Reading the singletons makes sure they are initialized before use
            Handler mainHandler = ClipboardHelper.mainHandler;
            App app = App.app;
            intent.putExtra("android.provider.extra.APP_PACKAGE", ClipboardHelper.packageName(AppComponents.get().getContext()));
            intent.putExtra("android.provider.extra.CHANNEL_ID", "ShowBubble");
            // The intent is started from the component context, not from this activity, and
            // Android requires NEW_TASK when a non-Activity context starts an activity; CLEAR_TASK
            // empties that task first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppComponents.get().getContext().startActivity(intent);
            BubbleManager bubbleManager = BubbleManager.INSTANCE;
            BubbleManager.disableIfActive();
            AnalyticsTracker analyticsTracker = AppComponents.get().analytics();
            analyticsTracker.getClass();
            AnalyticsTracker.trackEvent(analyticsTracker, "Bubble disabled", null, false, 126);
        }
        // Reached on every path, so the activity leaves nothing on screen.
        finish();
    }
}

/*
 * Handles the overlay's buttons, with the action number fixed at construction choosing what a tap
 * does: send debug info by email, open the subscription screen from the trial counter, open the
 * feedback screen, or retry loading replies. Each path that leaves for another screen first calls
 * BubbleManager.disableIfActive. The retry path instead drives OverlayController through its
 * loading sequence.
 */
package app.bubble;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.features.overlay.view.OverlayActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import app.analytics.ClipboardHelper;

import app.companion.onboarding.OverlayPermissionHelper;

import runtime.ParamsKt;

import components.AppComponents;

import params.AnalyticsParam;


public final class OverlayClickListener implements View.OnClickListener {
    public final int action;

    public OverlayClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Handler handler = ClipboardHelper.mainHandler;
                String payload = AppAccessibilityService.debugInfo;
                // A SENDTO intent with a bare mailto: address targets mail apps, and the
                // accessibility service's debug text goes in the body.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.SUBJECT", "Nimbus Testing");
                intent.putExtra("android.intent.extra.TEXT", payload);
                Intent flags = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ParamsKt.checkNotNullExpressionValue(flags, "addFlags(...)");
                // disableIfActive runs before startActivity, so the overlay is disabled even when
                // no app can handle the intent and the exception is swallowed.
                try {
                    BubbleManager.disableIfActive();
                    BubbleManager.app.startActivity(flags);
                } catch (ActivityNotFoundException ignored) {
                }
                return;
            }
            case 1: {
                BubbleManager.disableIfActive();
                App appInstance = App.app;
                AnalyticsTracker analytics = AppComponents.get().analytics();
                analytics.getClass();
                AnalyticsTracker.trackEvent(analytics, "Overlay trial counter click", null, false, 126);
                OverlayPermissionHelper.showSubscriptions();
                return;
            }
            case 2: {
                Context context = BubbleManager.app;
                Intent feedback = new Intent(context, OverlayActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("isShowFeedbackRequired", true);
                ParamsKt.checkNotNullExpressionValue(feedback, "putExtra(...)");
                BubbleManager.disableIfActive();
                context.startActivity(feedback);
                return;
            }
            default: {
                OverlayController controller = OverlayController.instance;
                if (OverlayPermissionHelper.shouldShowOverlay()) {
                    BubbleManager.disableIfActive();
                } else {
                    // The state is set to Loading before show(), so show() does not start the
                    // progress animation it reserves for the Replies and Error states.
                    BubbleManager.bubbleState = BubbleStage.Loading;
                    OverlayController.show();
                    OverlayController.loadReplies();
                    AnalyticsTracker analytics = BubbleManager.analytics;
                    AnalyticsParam[] params = {
                        new AnalyticsParam(
                            "icebreakers mode",
                            BubbleManager.icebreakersMode
                        )
                    };
                    analytics.getClass();
                    // The event carries the current icebreakers mode as its only parameter.
                    AnalyticsTracker.trackEvent(analytics, "Overlay error try again click", MapBuilders.buildMap(params), false, 124);
                }
                return;
            }
        }
    }
}

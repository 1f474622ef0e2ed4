/*
 * Decides, before an overlay is shown, whether the user must be sent to another screen instead,
 * and opens that screen. shouldShowOverlay checks access first, then the subscription state,
 * falling back to a remembered value while the live one is unknown. It finally hands off to
 * showOverlaySetup, which checks the two system permissions. Each redirect starts the companion
 * activity in a fresh task, naming the screen to show in a list of argument bundles built by
 * bundleOf. The two static counters hold the unknown-state fallback between calls.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.ArrayList;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import components.AppComponents;
import params.AnalyticsParam;

import app.billing.state.SubscriptionManager;
import app.billing.state.Trial24HourTimer;

/**
 * Checks made before an overlay is shown.
 * shouldShowOverlay() returns true when another screen was opened instead:
 *   - the subscription state is unknown → companion screen
 *   - the trial has started and expired → companion screen
 *   - not subscribed → subscriptions screen
 *   - "appear on top" or accessibility is not granted → setup screen
 * Full access, an applied promocode or a running trial skip the subscription checks.
 */
public abstract class OverlayPermissionHelper {

    /**
     * Both are read once, when the class is first loaded, so AppComponents must be set up before
     * any member of this class is touched.
     */
    public static final SubscriptionManager subscriptionState = AppComponents.get().getSubscriptionManager();
    public static final Trial24HourTimer trialState = AppComponents.get().getTrialTimer();
    /**
     * Counts checks in a row where the cached purchase was null; reset only when it is known
     * again.
     */
    public static int errorCheckCount;
    /**
     * Elapsed realtime of the first such check, 0 when none is pending.
     */
    public static long errorStartTime;
    /**
     * After five checks with an unknown subscription state, the cached state is used
     * only within this time from the first such check.
     */
    public static final long errorWindowMillis = 5 * 60_000;

    /** Returns true if another screen was opened instead of the overlay */
    public static boolean shouldShowOverlay() {
        if (AppComponents.get().getAccountState().hasFullAccess() ||
                (Boolean) SubscriptionsPresenter.promocodeApplied.get() ||
                trialState.isTrialRunning()) {
            // With access already given, the result depends only on the system permissions: true
            // if the setup screen was opened, false if the overlay may go ahead.
            return showOverlaySetup();
        }

        subscriptionState.connect(true);
        Boolean subscribed = subscriptionState.cachedPurchase;
        if (subscribed != null) {
            errorStartTime = 0;
            errorCheckCount = 0;
        } else {
            // Example: checks one to five (count 0 to 4) always fall back to wasSubscribed; from
            // the sixth on, the fallback holds only while fewer than 300000 ms have passed since
            // the first; after that subscribed stays null and the companion screen opens.
            if (errorStartTime == 0) {
                errorStartTime = SystemClock.elapsedRealtime();
            }
            if (errorCheckCount >= 5) {
                if (SystemClock.elapsedRealtime() - errorStartTime < errorWindowMillis) {
                    subscribed = (Boolean) subscriptionState.wasSubscribed.get();
                }
            } else {
                subscribed = (Boolean) subscriptionState.wasSubscribed.get();
            }
            errorCheckCount++;
        }

        // The redirect branches below all return true; only a known active subscription reaches
        // showOverlaySetup.
        if (subscribed == null) {
            // Subscription state is unknown
            AnalyticsTracker.trackEvent(AppComponents.get().getAnalytics(), "Overlay error subscription not found", null, false, 126);
            openCompanionScreen();

        } else if (trialState.hasStarted() && trialState.isExpired()) {
            // Trial is over
            AnalyticsTracker.trackEvent(AppComponents.get().getAnalytics(), "Overlay error trial expired", null, false, 126);
            openCompanionScreen();

        } else if (Boolean.FALSE.equals(subscribed)) {
            // Not subscribed
            AnalyticsTracker.trackEvent(AppComponents.get().getAnalytics(), "Overlay error unsubscribed", null, false, 126);
            showSubscriptions();

        } else {
            return showOverlaySetup();
        }
        return true;
    }

    public static void openCompanionScreen(){
        App app = AppComponents.get().getApp();
        Intent intent = new Intent(app, CompanionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppComponents.get().getApp().startActivity(intent);
    }

    public static boolean showOverlaySetup() {
        boolean canDraw = Settings.canDrawOverlays(AppComponents.get().getApp());
        boolean accessibilityOn = AppAccessibilityService.isServiceConnected;

        if (!canDraw || !accessibilityOn) {
            // Setup is not complete
            AnalyticsTracker.trackEvent(AppComponents.get().getAnalytics(), "Overlay error setup",
                    MapBuilders.mapOf(new AnalyticsParam[]{
                            new AnalyticsParam("appear on top", !canDraw),
                            new AnalyticsParam("accessibility", !accessibilityOn)}), false, 124);

            // True only when both permissions are missing; the setup steps hide their step text
            // when this is false.
            boolean showStep = !canDraw && !accessibilityOn;
            Intent intent = new Intent(AppComponents.get().getApp(), CompanionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ArrayList<Bundle> fragments = new ArrayList<>();
            // The appear-on-top step comes first whenever that permission is missing; otherwise
            // only accessibility remains.
            Bundle f = bundleOf(new AnalyticsParam[]{
                    new AnalyticsParam("fragmentTag", !canDraw ? "setup_appear_on_top" : "setup_accessibility"),
                    new AnalyticsParam("isFromTutorial", false),
                    new AnalyticsParam("isShowStep", showStep)});
            fragments.add(f);
            intent.putParcelableArrayListExtra("fragments", fragments);
            AppComponents.get().getApp().startActivity(intent);
            return true;
        }
        return false;
    }

    public static void showSubscriptions() {
        App app = AppComponents.get().getApp();
        Intent intent = new Intent(app, CompanionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ArrayList<Bundle> fragments = new ArrayList<>();
        Bundle f = bundleOf(new AnalyticsParam[]{
                new AnalyticsParam("fragmentTag", "subscriptions"),
                new AnalyticsParam("isFromOnboarding", false)});
        fragments.add(f);
        intent.putParcelableArrayListExtra("fragments", fragments);
        AppComponents.get().getApp().startActivity(intent);
    }

    /** The screen's arguments: each pair as a string or boolean extra. */
    static Bundle bundleOf(AnalyticsParam[] params) {
        Bundle bundle = new Bundle();
        // Booleans become boolean extras; any other value is stored as its string form, and a null
        // value as a null string.
        for (AnalyticsParam param : params) {
            if (param.value instanceof Boolean) {
                bundle.putBoolean((String) param.key, (Boolean) param.value);
            } else {
                bundle.putString((String) param.key, param.value == null ? null : param.value.toString());
            }
        }
        return bundle;
    }
}

/*
 * Drives the main screen: it builds the feedback and rate-app helpers, registers for subscription
 * and 24-hour trial updates, and keeps the trial counter, the notification hint and the status
 * banner in step with billing, permissions and the trial timer. onCreate must run first, because
 * it assigns the fragment, billing manager and timer that every later method reads. refreshState
 * is the shared entry point, called after creation, on start and when the window gains focus.
 * Every UI update is skipped unless isSecondaryScreen reports the billing manager as connected.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.MainFragment;

import android.view.View;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import app.animation.BannerState;
import app.billing.state.SubscriptionManager;
import app.billing.state.Trial24HourTimer;
import app.presenter.BasePresenter;
import app.presenter.NotificationPermissionHelper;
import androidx.core.content.ContextCompat;
import components.AppComponents;
import params.AnalyticsParam;
import permissions.PermissionSource;
import runtime.ParamsKt;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

public final class MainPresenter extends BasePresenter {
    public FeedbackDialogPresenter feedbackFeature;
    public RateAppController ratingFeature;
    /**
     * Last state computed by updateBanner. The fragment keeps its own copy of the state it is
     * drawing, and comparing the two decides both the redraw and the analytics event.
     */
    public BannerState bannerState;
    /**
     * This flag and overlayGranted are refreshed on each updateBanner call and sent with the
     * banner analytics event.
     */
    public boolean accessibilityActive;
    public boolean overlayGranted;
    public NotificationPermissionHelper permissionRequest;
    public Trial24HourTimer trial24hTimer;
    public SubscriptionManager inAppBilling;
    public MainFragment fragment;
    /**
     * True when onCreate received a saved-state bundle, meaning the presenter is being restored.
     */
    public boolean isRestored;

    @Override
    public final boolean onBackPressedDispatch() {
        // Always reports the back press as handled.
        return true;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.refreshState();
    }

    @Override
    public final void notifyResumed() {
        // Content is shown only while billing is not yet connected but a connection is in
        // progress. Once it connects, isSecondaryScreen becomes true and the content is hidden.
        this.setContentVisible(!this.isSecondaryScreen() && this.inAppBilling.connecting);
    }

    public final boolean isDialogShown() {
        // Checks only the feedback presenter's dialog holder. A non-null dialog means one is
        // currently held.
        return this.feedbackFeature.dialogFeature.dialog != null;
    }

    @Override
    public final boolean isSecondaryScreen() {
        // The secondary screen here means the subscription manager is connected. Each refresh
        // method below does nothing otherwise.
        return this.inAppBilling.connected;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragment = (MainFragment) getFragment();
        // The feedback presenter is created first because the rate-app controller takes it as an
        // argument. Both receive the saved-state bundle.
        this.feedbackFeature = new FeedbackDialogPresenter(this, savedInstanceState, FeedbackSource.Main, null);
        this.ratingFeature = new RateAppController(this, savedInstanceState, this.feedbackFeature, true, RateSource.Main, null);
        this.isRestored = savedInstanceState != null;
        this.inAppBilling = AppComponents.get().getSubscriptionManager();
        this.trial24hTimer = AppComponents.get().getTrialTimer();
        // Registers for updates from the billing manager and from the trial timer. The second
        // argument lets StateCallbacks tell the two registrations apart.
        this.requestPermissions(this.inAppBilling, new StateCallbacks(this, 0));
        this.requestPermissions(this.trial24hTimer, new StateCallbacks(this, 1));
        // The connection is requested again in onStart each time the screen starts.
        this.inAppBilling.connect(false);
        this.permissionRequest = new NotificationPermissionHelper(this, PermissionSource.Main, new LifecycleCallbacks(this, 0));
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.inAppBilling.connect(false);
        this.refreshState();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Only gaining focus triggers a refresh; losing focus does nothing.
        if (hasFocus) {
            this.refreshState();
        }
    }

    public final void refreshState() {
        if (this.isSecondaryScreen()) {
            // The trial timer is started only when the cached purchase flag equals Boolean.FALSE.
            if (ParamsKt.areEqual(this.inAppBilling.cachedPurchase, Boolean.FALSE)) {
                this.trial24hTimer.start();
            }

            // The counter and hint are updated before the banner, and both read the timer that may
            // have just been started.
            this.updateTrialAndNotifications();
            this.updateBanner();
        }

    }

    public final void updateTrialAndNotifications() {
        if (this.isSecondaryScreen()) {
            boolean trialActive = this.trial24hTimer.isActive();
            // 0 and 8 are View.VISIBLE and View.GONE.
            this.fragment.viewTrial24HoursCounter.setVisibility(trialActive ? 0 : 8);
            if (this.trial24hTimer.isActive()) {
                // remaining time of the 24-hour trial in milliseconds
                long remaining = 86400000L - this.trial24hTimer.countedTime;
                // Example: with 6 hours counted (21,600,000 ms), 64,800,000 ms, or 18 hours, is
                // passed to the counter.
                this.fragment.viewTrial24HoursCounter.updateDigits(remaining);
            }

            boolean notificationsEnabled;
            // Below Android 13 (API 33) the app-wide notification toggle decides. From 13 on, the
            // runtime POST_NOTIFICATIONS permission decides, where 0 is
            // PackageManager.PERMISSION_GRANTED.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                notificationsEnabled = ParamsKt.getNotificationManager().areNotificationsEnabled();
            } else {
                notificationsEnabled = ContextCompat.checkSelfPermission(AppComponents.get().getContext(), "android.permission.POST_NOTIFICATIONS") == 0;
            }

            // The hint shows only while the trial is inactive, and the counter only while it is
            // active, so the two never appear together.
            boolean showPermissionHint = !notificationsEnabled && !this.trial24hTimer.isActive();
            this.fragment.textNotificationsPermission.setVisibility(showPermissionHint ? View.VISIBLE : View.GONE);
        }
    }

    public final void updateBanner() {
        if (this.isSecondaryScreen()) {
            // Overlay permission and the accessibility service flag are re-read on each call, so a
            // change made outside the app shows on the next refresh.
            this.overlayGranted = Settings.canDrawOverlays(AppComponents.get().getContext());
            this.accessibilityActive = AppAccessibilityService.isServiceConnected;
            // Precedence: missing access outranks everything. Next, an applied promo code means
            // success. Then a cached purchase decides, then a running trial, and otherwise the
            // subscription has expired.
            boolean setupRequired = !this.overlayGranted || !this.accessibilityActive;
            BannerState state;
            if (setupRequired) {
                state = BannerState.AllowAccess;
            } else if (!(Boolean) SubscriptionsPresenter.promocodeApplied.get()) {
                if (ParamsKt.areEqual(this.inAppBilling.cachedPurchase, Boolean.TRUE)) {
                    // Example: purchase TRUE and trial TRUE give SubscriptionCancelled, while
                    // purchase TRUE with the trial flag not TRUE gives SetupSuccessful.
                    if (ParamsKt.areEqual(this.inAppBilling.cachedTrial, Boolean.TRUE)) {
                        state = BannerState.SubscriptionCancelled;
                    } else {
                        state = BannerState.SetupSuccessful;
                    }
                } else if (this.trial24hTimer.isActive()) {
                    // Expiry is checked before the time left, so an expired trial never shows as
                    // expiring.
                    if (this.trial24hTimer.isExpired()) {
                        state = BannerState.TrialExpired;
                    } else if (86400000L - this.trial24hTimer.countedTime < 28800000L) {
                        // less than 8 hours of the 24-hour trial are left
                        state = BannerState.TrialExpiring;
                    } else {
                        state = BannerState.SetupSuccessful;
                    }
                } else {
                    state = BannerState.SubscriptionExpired;
                }
            } else {
                state = BannerState.SetupSuccessful;
            }

            this.bannerState = state;
            BannerState shownState = this.fragment.bannerState;
            // Views are rewritten only on the first draw, when the fragment holds null, or when
            // the state differs from the one last drawn. A repeated refresh with the same state
            // leaves the views alone.
            if (shownState == null || state != shownState) {
                this.fragment.bannerState = state;
                // Alert states get a red banner with white text; all other states get a white
                // banner with black text.
                boolean alert = state == BannerState.SubscriptionCancelled
                        || state == BannerState.SubscriptionExpired
                        || state == BannerState.TrialExpiring
                        || state == BannerState.TrialExpired;
                this.fragment.viewBanner.setBackgroundTintList(ColorStateList.valueOf(
                        ContextCompat.getColor(this.fragment.getHostActivity(), alert ? R.color.red_2 : R.color.white)));
                // The arrow appears for every state except SetupSuccessful, matching the clickable
                // flag set at the end of this block.
                this.fragment.imageBannerArrow.setVisibility(state != BannerState.SetupSuccessful ? View.VISIBLE : View.GONE);
                if (this.fragment.imageBannerArrow.getVisibility() == View.VISIBLE) {
                    // On the white AllowAccess banner the arrow is tinted dark; on the red alert
                    // banners it is tinted light.
                    int arrowColor = state == BannerState.AllowAccess ? R.color.black_54per : R.color.white_54per;
                    this.fragment.imageBannerArrow.setImageTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(this.fragment.getHostActivity(), arrowColor)));
                }

                int iconRes;
                // These three switches map states by ordinal, so reordering the BannerState
                // constants changes which icon and strings each state gets. The ordinal that takes
                // the trial-expiring strings reuses the subscription-cancelled icon.
                switch (state.ordinal()) {
                    case 0:
                        iconRes = R.drawable.main_banner_setup_successful;
                        break;
                    case 1:
                        iconRes = R.drawable.main_banner_allow_access;
                        break;
                    case 2:
                    case 4:
                        iconRes = R.drawable.main_banner_subscription_cancelled;
                        break;
                    case 3:
                        iconRes = R.drawable.main_banner_subscription_expired;
                        break;
                    case 5:
                        iconRes = R.drawable.main_banner_trial_expired;
                        break;
                    default:
                        // Reached only if BannerState has a constant beyond ordinal 5.
                        throw new IllegalStateException(String.valueOf(state));
                }

                this.fragment.imageBannerIcon.setImageResource(iconRes);

                int titleRes;
                switch (state.ordinal()) {
                    case 0:
                        titleRes = R.string.main_banner_setup_successful;
                        break;
                    case 1:
                        titleRes = R.string.main_banner_allow_access;
                        break;
                    case 2:
                        titleRes = R.string.main_banner_subscription_cancelled;
                        break;
                    case 3:
                        titleRes = R.string.main_banner_subscription_expired;
                        break;
                    case 4:
                        titleRes = R.string.main_banner_trial_expiring;
                        break;
                    case 5:
                        titleRes = R.string.main_banner_trial_expired;
                        break;
                    default:
                        throw new IllegalStateException(String.valueOf(state));
                }

                this.fragment.textBannerTitle.setText(titleRes);

                int descriptionRes;
                switch (state.ordinal()) {
                    case 0:
                        descriptionRes = R.string.main_banner_setup_successful_description;
                        break;
                    case 1:
                        descriptionRes = R.string.main_banner_allow_access_description;
                        break;
                    case 2:
                        descriptionRes = R.string.main_banner_subscription_cancelled_description;
                        break;
                    case 3:
                        descriptionRes = R.string.main_banner_subscription_expired_description;
                        break;
                    case 4:
                        descriptionRes = R.string.main_banner_trial_expiring_description;
                        break;
                    case 5:
                        descriptionRes = R.string.main_banner_trial_expired_description;
                        break;
                    default:
                        throw new IllegalStateException(String.valueOf(state));
                }

                this.fragment.textBannerDescription.setText(descriptionRes);
                this.fragment.textBannerTitle.setTextColor(ContextCompat.getColor(this.fragment.getHostActivity(), alert ? R.color.white : R.color.black));
                // Copies the title's color list, so both texts always share one color.
                this.fragment.textBannerDescription.setTextColor(this.fragment.textBannerTitle.getTextColors());
                this.fragment.viewBanner.setClickable(state != BannerState.SetupSuccessful);
            }

            // Sent when the banner changed from what the fragment showed before this refresh.
            if (shownState != this.bannerState) {
                // The event carries the new state together with the access inputs that produced
                // it.
                AnalyticsTracker tracker = this.getServices();
                AnalyticsParam[] params = new AnalyticsParam[]{
                        new AnalyticsParam("state", this.bannerState),
                        new AnalyticsParam("is setup required", setupRequired),
                        new AnalyticsParam("appear on top allowed", this.overlayGranted),
                        new AnalyticsParam("accessibility active", this.accessibilityActive)};
                AnalyticsTracker.trackEvent(tracker, "Main banner shown", MapBuilders.buildMap(params), false, 124);
            }
        }

    }
}

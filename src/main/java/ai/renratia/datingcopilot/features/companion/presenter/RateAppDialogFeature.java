package ai.renratia.datingcopilot.features.companion.presenter;

import ai.renratia.datingcopilot.App;

import android.os.Handler;

import params.AnalyticsParam;

import butterknife.OnClick;
import butterknife.Unbinder;

import runtime.ParamsKt;

import app.companion.onboarding.RateAppController;

import components.AppComponents;

import java.util.regex.Pattern;

import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.AppDialog;

import store.StoreConfig;

import app.analytics.AnalyticsTracker;
import app.analytics.AppHelpers;
import app.analytics.ClipboardHelper;

/**
 * Wraps the rate-app prompt; the yes and no buttons both dismiss the dialog first, then log the
 * choice tagged with the controller's source.
 */
public final class RateAppDialogFeature {
    public final ActivityHost activity;
    public final RateAppController rateAppFeature;

    public RateAppDialogFeature(ActivityHost activity, RateAppController rateAppFeature) {
        ParamsKt.checkNotNullParameter(activity, "activity");
        ParamsKt.checkNotNullParameter(rateAppFeature, "rateAppFeature");
        this.activity = activity;
        this.rateAppFeature = rateAppFeature;
    }

    public AppDialog dialog;
    public Unbinder unbinder;

    @OnClick
    public final void onYesClicked() {
        // Dismissing before any other work also unbinds the views, so a second tap reaches no
        // handler.
        dismissDialog();

        // When the review flow cannot be shown, fall back to opening the store listing for this
        // package.
        if (!rateAppFeature.tryShowReviewFlow(true, false)) {
            Handler handler = ClipboardHelper.MAIN_HANDLER;
            String packageName = "ai.renratia.datingcopilot";
            Integer requestCode = StoreConfig.REQUEST_CODE;
            ClipboardHelper.openStore(packageName, rateAppFeature.presenter, requestCode);
        }

        App app = App.Companion;
        AnalyticsTracker tracker = AppComponents.get().getAnalytics();
        Pattern pattern = AnalyticsTracker.PATTERN;
        AnalyticsTracker.logEvent(tracker, "Rate dialog yes click",
                AppHelpers.mapOf(new AnalyticsParam[]{new AnalyticsParam("source", rateAppFeature.source)}), false, 124);
    }

    @OnClick
    public final void onNoClicked() {
        dismissDialog();

        App app = App.Companion;
        AnalyticsTracker tracker = AppComponents.get().getAnalytics();
        Pattern pattern = AnalyticsTracker.PATTERN;
        AnalyticsTracker.logEvent(tracker, "Rate dialog no click",
                AppHelpers.mapOf(new AnalyticsParam[]{new AnalyticsParam("source", rateAppFeature.source)}), false, 124);
        // Only the no path reports a result to the listener, passing null with true.
        rateAppFeature.listener.onResult(null, true);
    }

    /**
     * Safe to call repeatedly: after the first call dialog is null and nothing runs. Whenever a
     * dialog is set, an unbinder must be set too, or checkNotNull fails.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            Unbinder unbinder = this.unbinder;
            ParamsKt.checkNotNull(unbinder);
            unbinder.unbind();
            dialog = null;
        }
    }
}

/*
 * Handles the two answers of a rate-app dialog. On yes it closes the dialog and asks the
 * controller for the in-app review flow, and if that returns false it opens the store page through
 * openStore; on no it closes the dialog and hands over to feedback. Both paths log an analytics
 * event tagged with the controller's source. The dialog and unbinder fields are shared with
 * dismissDialog, which releases them once and leaves later calls doing nothing.
 */
package ai.renratia.datingcopilot.features.companion.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import params.AnalyticsParam;

import butterknife.OnClick;
import butterknife.Unbinder;

import runtime.ParamsKt;

import app.companion.onboarding.RateAppController;

import components.AppComponents;


import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.AppDialog;

import app.presenter.Presenter;
import constants.RequestCodes;
import maps.MapBuilders;

import app.analytics.AnalyticsTracker;

public final class RateAppDialogFeature {
    public final ActivityHost activity;
    public final RateAppController rateAppFeature;

    public RateAppDialogFeature(ActivityHost activity, RateAppController rateAppFeature) {
        ParamsKt.checkNotNullParameter(activity, "activity");
        ParamsKt.checkNotNullParameter(rateAppFeature, "rateAppFeature");
        this.activity = activity;
        this.rateAppFeature = rateAppFeature;
    }

    /**
     * Set outside this class; whenever dialog is non-null, unbinder must be non-null too, or
     * dismissDialog fails on its null check.
     */
    public AppDialog dialog;
    public Unbinder unbinder;

    @OnClick
    public final void onYesClicked() {
        // Dismissal comes first, so the dialog and its bindings are released whichever branch
        // follows.
        dismissDialog();

        // A false result means no review flow was shown, and only then does the store fallback
        // run.
        if (!rateAppFeature.tryShowReviewFlow(true, false)) {
            String packageName = "ai.renratia.datingcopilot";
            // The boxed code is unboxed when passed to openStore's int parameter; the same code is
            // used for both store intents.
            Integer requestCode = RequestCodes.RATE_APP;
            openStore(packageName, rateAppFeature.presenter, requestCode);
        }

        AnalyticsTracker tracker = AppComponents.get().getAnalytics();
        // The event carries a single parameter, source, read from the controller at click time.
        AnalyticsTracker.trackEvent(tracker, "Rate dialog yes click",
                MapBuilders.buildMap(new AnalyticsParam[]{new AnalyticsParam("source", rateAppFeature.source)}), false, 124);
    }

    @OnClick
    public final void onNoClicked() {
        dismissDialog();

        AnalyticsTracker tracker = AppComponents.get().getAnalytics();
        AnalyticsTracker.trackEvent(tracker, "Rate dialog no click",
                MapBuilders.buildMap(new AnalyticsParam[]{new AnalyticsParam("source", rateAppFeature.source)}), false, 124);
        // Only the no path goes on: it opens the feedback dialog in its negative form.
        rateAppFeature.host.showFeedback(null, true);
    }

    /**
     * Safe to call repeatedly: after the first call dialog is null and nothing runs. If unbinder
     * is null here, checkNotNull throws after the dialog was already dismissed, and dialog stays
     * non-null.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            Unbinder unbinder = this.unbinder;
            ParamsKt.checkNotNull(unbinder);
            unbinder.unbind();
            // Clearing dialog keeps unbind from running a second time, which the binding class
            // rejects with "Bindings already cleared."
            dialog = null;
        }
    }

    /** Opens the app's store page for a result: the Play Store app, or its web page without it. */
    public static void openStore(String packageName, Presenter presenter, int requestCode) {
        // The market: URI is tried first. If no activity handles it, the https page is tried with
        // the same request code. If that also finds no activity, the click ends silently with
        // nothing opened.
        try {
            presenter.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), requestCode);
        } catch (ActivityNotFoundException noStore) {
            try {
                presenter.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), requestCode);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}

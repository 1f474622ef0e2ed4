/*
 * Drives two ways of asking for a rating: the app's own rate dialog and the in-app review flow of
 * the Play review library. The constructor restores the dialog if it was saved as open. Unless a
 * review flow has already started in this process, it also asks the review service for review info
 * and hands the finished task to FeatureTaskListener. tryShowReviewFlow later launches the review
 * only when that info is present and its timing and state checks pass. The presenter observer
 * calls save the dialog state and report a dismissal when the rate request returns.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.presenter.RateAppDialogFeature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import app.mvp.fragment.DialogHelper;
import components.AppComponents;
import app.mvp.fragment.BaseActivity;
import params.AnalyticsParam;
import presenter.PlayLogger;
import app.presenter.Presenter;
import app.presenter.PresenterCallback;
import app.preference.LongPreference;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import callbacks.DismissCallback;
import constants.RequestCodes;
import flow.ReviewCompleteListener;
import helpers.ResultReceiverCallback;
import storage.PreferenceWriter;
import review.ReviewException;
import review.ReviewInfo;
import review.ReviewInfoImpl;
import review.ReviewManagerImpl;
import reviewmanager.ReviewManager;
import reviewservice.ReviewListener;
import reviewservice.ReviewService;
import reviewservice.ReviewTask;

public final class RateAppController extends PresenterCallback {
    public final FeedbackDialogPresenter host;
    public ReviewInfo reviewInfo;

    /**
     * Time in ms of the last review launch; 0 by default, so the first weekly check always passes.
     */
    public final LongPreference playDialogLastShownTime = new LongPreference("rateAppPlayDialogLastShownTime", 0L);

    public final RateAppDialogFeature rateDialogFeature;
    public final Presenter presenter;
    public ReviewManager reviewManager;
    public final RateSource source;
    public final DismissCallback dismissListener;

    /**
     * Set when a launch starts, so a second call on this controller is refused; nothing in this
     * class clears it.
     */
    public boolean reviewLaunching;
    /**
     * Static, so it is shared by every controller in the process: once set, new controllers skip
     * the review request and no controller launches the flow.
     */
    public static boolean reviewFlowStarted;

    public static final LongPreference rateDialogLastShownKey = new LongPreference("rateAppDialogLastShownTime", 0L);

    public RateAppController(Presenter presenter, Bundle bundle,
                             FeedbackDialogPresenter host, boolean pendingFallback, RateSource source,
                             DismissCallback listener) {
        this.presenter = presenter;
        this.host = host;
        this.source = source;
        this.dismissListener = listener;
        rateDialogFeature = new RateAppDialogFeature(presenter.getActivityRef(), this);

        // Matches the key written by onSaveState, so an open dialog is shown again after
        // recreation; showRateDialog then also logs and stamps the time again.
        if (bundle != null && bundle.getBoolean("rateAppIsShown")) {
            showRateDialog();
        }
        if (!reviewFlowStarted) {
            Context context = presenter.getActivityHost();
            Context applicationContext = context.getApplicationContext();
            // The application context is preferred, with the given context as fallback when it is
            // null.
            Context reviewContext = applicationContext != null ? applicationContext : context;
            reviewManager = new ReviewManager(new ReviewManagerImpl(reviewContext));

            // Request review info from the Play Store review service
            ReviewManagerImpl manager = (ReviewManagerImpl) reviewManager.delegate;
            PlayLogger logger = ReviewManagerImpl.logger;
            logger.log("requestInAppReview (%s)", new Object[]{manager.packageName});
            Task reviewTask;
            // Without a bound service the request fails at once with a ReviewException, so the
            // listener still runs.
            if (manager.service == null) {
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore", PlayLogger.format(logger.tag,
                            "Play Store app is either not installed or not the official version", new Object[0]));
                }
                reviewTask = Tasks.forException(new ReviewException());
            } else {
                TaskCompletionSource completionSource = new TaskCompletionSource();
                ReviewService service = manager.service;
                ReviewTask requestTask = new ReviewTask(manager, completionSource, completionSource, 2);
                // The source is registered under the service lock, with a listener attached to its
                // task, before the request is posted.
                synchronized (service.lock) {
                    service.pendingSources.add(completionSource);
                    completionSource.getTask().addOnCompleteListener(new ReviewListener(service, completionSource));
                }
                synchronized (service.lock) {
                    // getAndIncrement counts this request; a previous count above 0 only produces
                    // a debug log.
                    if (service.connectionCount.getAndIncrement() > 0) {
                        PlayLogger serviceLogger = service.logger;
                        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                            Log.d("PlayCore", PlayLogger.format(serviceLogger.tag,
                                    "Already connected to the service.", new Object[0]));
                        }
                    }
                }
                // The request is posted to the service handler rather than run here; the caller
                // gets completionSource's task.
                service.getHandler().post(new ReviewTask(service, completionSource, requestTask, 0));
                reviewTask = completionSource.getTask();
            }
            // FeatureTaskListener gets the completed task whether it succeeded or failed, along with
            // pendingFallback.
            reviewTask.addOnCompleteListener(new FeatureTaskListener(this, pendingFallback));
        }
        // Registered even when the review request was skipped.
        presenter.addObserver(this);
    }

    @Override
    public final void onActivityResult(int requestCode) {
        if (requestCode == RequestCodes.RATE_APP) {
            DismissCallback listener = dismissListener;
            if (listener != null) {
                listener.onDismissed();
            }
        }
    }

    @Override
    public final void onSaveState(Bundle outState) {
        // Saves whether the dialog object exists; the constructor reads this key back.
        outState.putBoolean("rateAppIsShown", rateDialogFeature.dialog != null);
    }

    public final void showRateDialog() {
        RateAppDialogFeature feature = this.rateDialogFeature;
        // A dialog is created and its views bound only once; later calls reuse it but still log
        // and record the time.
        if (feature.dialog == null) {
            DismissListener dialogListener = new DismissListener(feature, 0);
            feature.dialog = DialogHelper.showDialog(feature.activity, R.layout.rate_app_main_dialog, dialogListener);
            feature.unbinder = ButterKnife.bind(feature, feature.dialog);
        }
        AnalyticsTracker analytics = AppComponents.get().getAnalytics();
        AnalyticsTracker.trackEvent(analytics, "Rate dialog shown",
                MapBuilders.buildMap(new AnalyticsParam[]{new AnalyticsParam("source", source)}), false, 124);
        PreferenceWriter.write(rateDialogLastShownKey, System.currentTimeMillis());
    }

    public final boolean tryShowReviewFlow(boolean isPostPurchase, boolean foregroundOnly) {
        long now = System.currentTimeMillis();
        Presenter presenter = this.presenter;
        // Example: a last launch 8 days ago gives 691200000 ms, above 604800000 ms (7 days), so
        // the time check passes; isPostPurchase skips that check. With foregroundOnly, the host
        // activity must have no open dialogs.
        if ((isPostPurchase || now - ((Number) playDialogLastShownTime.get()).longValue() > 604800000L)
                && reviewInfo != null && !reviewFlowStarted && !reviewLaunching
                && (!foregroundOnly || presenter.getActivityHost().dialogs.isEmpty())) {
            reviewLaunching = true;

            // Launch the in-app review flow
            ReviewManager review = reviewManager;
            Activity activity = presenter.getActivityHost();
            ReviewInfoImpl info = (ReviewInfoImpl) this.reviewInfo;
            Task reviewTask;
            // A no-op review info completes at once with null, and no activity is started.
            if (info.isNoOp) {
                reviewTask = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.confirmationIntent);
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource();
                intent.putExtra("result_receiver", new ResultReceiverCallback((Handler) review.handler, completionSource, 1));
                activity.startActivity(intent);
                reviewTask = completionSource.getTask();
            }
            reviewTask.addOnCompleteListener(new ReviewCompleteListener(this, 1));

            // Stored when the launch starts, not when it completes, so a review that fails still
            // counts toward the weekly wait.
            PreferenceWriter.write(playDialogLastShownTime, now);

            return true;
        } else {
            return false;
        }
    }
}

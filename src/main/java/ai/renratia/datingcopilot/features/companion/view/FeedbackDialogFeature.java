package ai.renratia.datingcopilot.features.companion.view;

import android.widget.Button;
import android.widget.TextView;

import ai.renratia.datingcopilot.features.common.view.EditTextEx;

import actions.FeedbackTextAction;
import app.analytics.AnalyticsTracker;
import app.analytics.AppHelpers;
import app.companion.onboarding.FeedbackDialogPresenter;
import components.AppComponents;
import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.AppDialog;
import params.AnalyticsParam;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * Holds the feedback dialog's views and handlers; the dialog, its unbinder and the bound views are
 * only valid between showing and dismissDialog.
 */
public final class FeedbackDialogFeature {
    public final ActivityHost activity;
    public final FeedbackDialogPresenter feedbackFeature;
    public AppDialog dialog;
    public Unbinder unbinder;

    @BindView
    public EditTextEx editFeedback;
    @BindView
    public TextView textTitle;
    @BindView
    public TextView textDescription;
    @BindView
    public Button buttonSubmit;

    public FeedbackDialogFeature(
        final ActivityHost activity,
        final FeedbackDialogPresenter feedbackFeature
    ) {
        this.activity = activity;
        this.feedbackFeature = feedbackFeature;
    }

    /**
     * Safe to call twice: the null check on dialog skips the second unbind, which would otherwise
     * throw "Bindings already cleared.".
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            unbinder.unbind();
            // Cleared last so a later dismiss sees no dialog and does not unbind again.
            dialog = null;
        }
    }

    public final String getFeedbackText() {
        // String.valueOf turns a null text into "null" instead of throwing; an empty field yields
        // an empty string.
        return String.valueOf(editFeedback.getText());
    }


    @OnClick
    public final void onCloseClicked() {
        // Dismisses before notifying, so the callback sees the dialog already gone; the callback
        // is optional and may be null.
        dismissDialog();
        if (feedbackFeature.callback != null) {
            feedbackFeature.callback.onDismiss();
        }
    }

    @OnClick
    public final void onSubmitClicked() {
        // Reads the text before dismissDialog, which unbinds and nulls editFeedback.
        final var feedbackText = feedbackFeature.dialogFeature.getFeedbackText();
        final var dispatcher = feedbackFeature.actions;
        dispatcher.dispatch(new FeedbackTextAction(0, feedbackText, dispatcher));
        final var services = AppComponents.getInstance().getAnalytics();
        // the last two arguments select the tracker's default parameters
        AnalyticsTracker.logEvent(
            services,
            "Feedback dialog submit click",
            AppHelpers.toParamMap(new AnalyticsParam[] {new AnalyticsParam("source", feedbackFeature.source)}),
            false,
            124
        );
        // Must stay after reading the text; calling it first would leave editFeedback null.
        dismissDialog();
    }
}

/*
 * Holds the views and click handlers of the feedback dialog and connects them to a
 * FeedbackDialogPresenter. The bound views are non-null only between binding and the unbinder's
 * unbind call, so any read of editFeedback must come before dismissDialog. Submitting reads the
 * text, marks the presenter as sending, sends the text with the current user id, logs an analytics
 * event and then closes the dialog. Closing only dismisses the dialog and notifies the presenter's
 * callback when one is set.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.widget.Button;
import android.widget.TextView;

import ai.renratia.datingcopilot.features.common.view.EditTextEx;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import app.companion.onboarding.FeedbackDialogPresenter;
import components.AppComponents;
import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.AppDialog;
import params.AnalyticsParam;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

public final class FeedbackDialogFeature {
    public final ActivityHost activity;
    public final FeedbackDialogPresenter feedbackFeature;
    /**
     * Null whenever no dialog is open; dismissDialog resets it, so it also serves as the "is
     * showing" flag.
     */
    public AppDialog dialog;
    public Unbinder unbinder;

    @BindView(R.id.edit_feedback)
    public EditTextEx editFeedback;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.text_description)
    public TextView textDescription;
    @BindView(R.id.button_submit)
    public Button buttonSubmit;

    public FeedbackDialogFeature(
        final ActivityHost activity,
        final FeedbackDialogPresenter feedbackFeature
    ) {
        this.activity = activity;
        this.feedbackFeature = feedbackFeature;
    }

    public final void dismissDialog() {
        // The null check makes repeated calls harmless. A FeedbackDialogFeature_ViewBinding throws
        // if it is unbound twice, and clearing dialog stops that second unbind from being reached.
        // The method assumes unbinder is set whenever dialog is.
        if (dialog != null) {
            dialog.dismiss();
            unbinder.unbind();
            dialog = null;
        }
    }

    public final String getFeedbackText() {
        return String.valueOf(editFeedback.getText());
    }


    @OnClick
    public final void onCloseClicked() {
        dismissDialog();
        if (feedbackFeature.callback != null) {
            feedbackFeature.callback.onDismissed();
        }
    }

    @OnClick
    public final void onSubmitClicked() {
        final var feedbackText = feedbackFeature.dialogFeature.getFeedbackText();
        final var dispatcher = feedbackFeature.sendAction;
        // The flag is raised before send, so the presenter already reads as sending while the
        // dispatcher runs.
        feedbackFeature.isSending = true;
        dispatcher.send(feedbackText, AppComponents.get().getUserId());
        final var services = AppComponents.getInstance().getAnalytics();
        // the last two arguments select the tracker's default parameters
        AnalyticsTracker.trackEvent(
            services,
            "Feedback dialog submit click",
            MapBuilders.buildMap(new AnalyticsParam[] {new AnalyticsParam("source", feedbackFeature.source)}),
            false,
            124
        );
        // Dismissal comes last because unbinding clears the bound views the text was read from.
        dismissDialog();
    }
}

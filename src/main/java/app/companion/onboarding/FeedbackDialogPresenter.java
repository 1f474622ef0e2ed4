/*
 * Shows a feedback dialog and keeps it across a recreated screen. The constructor reopens the
 * dialog from saved state, registers the send action with the presenter, and adds itself as an
 * observer. showFeedback builds the dialog once through the dialog feature, chooses the negative
 * or neutral title and description, and logs an analytics event on every call. onSaveState writes
 * the typed text and the negative flag under the same keys the constructor reads, but only while a
 * dialog exists.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.EditTextEx;
import ai.renratia.datingcopilot.features.companion.view.FeedbackDialogFeature;
import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import app.animation.DialogTextWatcher;
import app.mvp.fragment.DialogHelper;
import app.network.SendFeedbackAction;
import app.presenter.CallbackDispatcher;
import app.presenter.Presenter;
import app.presenter.PresenterCallback;
import params.AnalyticsParam;
import components.AppComponents;
import callbacks.DismissCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public final class FeedbackDialogPresenter extends PresenterCallback {

	public final Presenter presenter;
	public final FeedbackSource source;
	public final DismissCallback callback;
	public final FeedbackDialogFeature dialogFeature;
	/** Sends the feedback to the backend; kept in the presenter cache across a recreated screen. */
	public final SendFeedbackAction sendAction;
	/**
	 * Chosen by showFeedback, and saved with the text so that a restored dialog gets the same
	 * title and description.
	 */
	public boolean isNegative;
	/** Set by submit; the send's result (toast, callback) is shown only for a send made here. */
	public boolean isSending;

	public FeedbackDialogPresenter(Presenter presenter, Bundle savedInstanceState, FeedbackSource source, DismissCallback callback) {
		this.presenter = presenter;
		this.source = source;
		this.callback = callback;
		// Created before the restore step below, because showFeedback reads and fills this
		// feature.
		this.dialogFeature = new FeedbackDialogFeature(presenter.getActivityRef(), this);
		this.sendAction = (SendFeedbackAction) presenter.getOrCreate(SendFeedbackAction.class.getName(), SendFeedbackAction::new);
		CallbackDispatcher commitDispatcher = new CallbackDispatcher(this, 2);
		if (savedInstanceState != null) {
			// Only text saved by onSaveState brings the dialog back. A null bundle, or one without
			// the feedback key, leaves the dialog closed, and a missing negative flag reads as
			// false.
			String feedbackText = savedInstanceState.getString("feedback");
			if (feedbackText != null) {
				this.showFeedback(feedbackText, savedInstanceState.getBoolean("feedbackIsNegative"));
			}
		}

		presenter.requestPermissions(this.sendAction, commitDispatcher);
		presenter.addObserver(this);
	}

	@Override
	public final void onSaveState(Bundle outState) {
		// A non-null dialog means showFeedback built one. With no dialog nothing is written, so a
		// recreated screen opens without the dialog.
		boolean dialogShown = false;
		if (this.dialogFeature.dialog != null) {
			dialogShown = true;
		}

		if (dialogShown) {
			outState.putString("feedback", this.dialogFeature.getFeedbackText());
			outState.putBoolean("feedbackIsNegative", this.isNegative);
		}
	}

	public final void showFeedback(String feedbackText, boolean isNegative) {
		// Stored before the guard below, so a repeat call while a dialog is open still changes the
		// flag that onSaveState saves, even though the title keeps its first text.
		this.isNegative = isNegative;
		FeedbackDialogFeature feedbackFeature = this.dialogFeature;
		// The guard keeps one dialog per feature: the layout is inflated, shown and bound only
		// when none exists.
		if (feedbackFeature.dialog == null) {
			DismissListener dismissListener = new DismissListener(feedbackFeature, 2);
			// The dialog is assigned before binding, so ButterKnife fills the feature's view
			// fields, such as textTitle, editFeedback and buttonSubmit, from this dialog.
			feedbackFeature.unbinder = ButterKnife.bind(feedbackFeature, feedbackFeature.dialog = DialogHelper.showDialog(feedbackFeature.activity, R.layout.feedback_dialog, dismissListener));
			TextView textTitle = feedbackFeature.textTitle;
			textTitle.setText(isNegative ? R.string.feedback_negative_title : R.string.feedback_neutral_title);
			TextView textDescription = feedbackFeature.textDescription;
			textDescription.setText(isNegative ? R.string.feedback_negative_description : R.string.feedback_neutral_description);
			if (feedbackText != null) {
				EditTextEx editFeedback = feedbackFeature.editFeedback;
				editFeedback.setText(feedbackText);
			}

			View buttonSubmit = feedbackFeature.buttonSubmit;
			// Submit starts enabled only when the field holds text: a restored five-character
			// draft enables it, and an empty field does not. The watcher is attached after the
			// restored text is set and covers later edits.
			buttonSubmit.setEnabled(feedbackFeature.getFeedbackText().length() > 0);
			EditTextEx editFeedback = feedbackFeature.editFeedback;
			editFeedback.setListener(new DialogTextWatcher(feedbackFeature, 0));
		}

		AnalyticsTracker tracker = AppComponents.getInstance().getAnalyticsTracker();
		AnalyticsParam[] params = new AnalyticsParam[1];
		FeedbackSource source = this.source;
		params[0] = new AnalyticsParam("source", source);
		// Sent on every call, including the one the constructor makes when restoring, with the
		// source as its only parameter.
		AnalyticsTracker.trackEvent(tracker, "Feedback dialog shown", MapBuilders.buildMap(params), false, 124);
	}
}

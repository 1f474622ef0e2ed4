package app.companion.onboarding;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.EditTextEx;
import ai.renratia.datingcopilot.features.companion.view.FeedbackDialogFeature;
import app.analytics.AnalyticsTracker;
import app.analytics.AppHelpers;
import app.animation.DialogTextWatcher;
import app.billing.state.PlaceholderViewModel;
import app.core.ViewModelFactory;
import app.presenter.CallbackDispatcher;
import app.presenter.Presenter;
import app.presenter.PresenterCallback;
import params.AnalyticsParam;
import components.AppComponents;
import state.StateCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Presenter for the feedback dialog; remembers whether the dialog was opened in negative or
 * neutral form so a restored dialog keeps the same title and description.
 */
public final class FeedbackDialogPresenter extends PresenterCallback {

	public final Presenter presenter;
	public final FeedbackSource source;
	public final StateCallback callback;
	public final FeedbackDialogFeature feedbackFeature;
	public final PlaceholderViewModel stateHolder;
	public boolean isNegative;

	public FeedbackDialogPresenter(Presenter presenter, Bundle savedInstanceState, FeedbackSource source, StateCallback callback) {
		this.presenter = presenter;
		this.source = source;
		this.callback = callback;
		this.feedbackFeature = new FeedbackDialogFeature(presenter.getActivityRef(), this);
		ViewModelFactory factory = new ViewModelFactory(13);
		this.stateHolder = (PlaceholderViewModel) presenter.loadCached(PlaceholderViewModel.class.getName(), factory);
		CallbackDispatcher commitDispatcher = new CallbackDispatcher(this, 2);
		// Restore the dialog only when a saved state carries feedback text; onSaveState writes
		// that key only while the dialog exists, so its presence means the dialog was showing.
		if (savedInstanceState != null) {
			String feedbackText = savedInstanceState.getString("feedback");
			if (feedbackText != null) {
				this.showFeedback(feedbackText, savedInstanceState.getBoolean("feedbackIsNegative"));
			}
		}

		// The restore runs before these calls, so a reopened dialog is already built when
		// observers start.
		presenter.requestPermissions(this.stateHolder, commitDispatcher);
		presenter.addObserver(this);
	}

	@Override
	public final void onSaveState(Bundle outState) {
		boolean dialogShown = false;
		if (this.feedbackFeature.dialog != null) {
			dialogShown = true;
		}

		// Nothing is saved when no dialog exists, which keeps a later restore from reopening it.
		if (dialogShown) {
			outState.putString("feedback", this.feedbackFeature.getFeedbackText());
			outState.putBoolean("feedbackIsNegative", this.isNegative);
		}
	}

	public final void showFeedback(String feedbackText, boolean isNegative) {
		this.isNegative = isNegative;
		FeedbackDialogFeature feedbackFeature = this.feedbackFeature;
		// The dialog is built only once; a second call only updates isNegative and logs the shown
		// event again, without retitling an open dialog.
		if (feedbackFeature.dialog == null) {
			DismissListener dismissListener = new DismissListener(feedbackFeature, 2);
			feedbackFeature.unbinder = ButterKnife.b(feedbackFeature, feedbackFeature.dialog = com.bumptech.glide.d_2.C(feedbackFeature.activity, R.layout.feedback_dialog, dismissListener, 2));
			TextView textTitle = feedbackFeature.textTitle;
			textTitle.setText(isNegative ? R.string.feedback_negative_title : R.string.feedback_neutral_title);
			TextView textDescription = feedbackFeature.textDescription;
			textDescription.setText(isNegative ? R.string.feedback_negative_description : R.string.feedback_neutral_description);
			if (feedbackText != null) {
				EditTextEx editFeedback = feedbackFeature.editFeedback;
				editFeedback.setText(feedbackText);
			}

			View buttonSubmit = feedbackFeature.buttonSubmit;
			// Submit starts disabled for empty text and enabled when restored text is present.
			buttonSubmit.setEnabled(feedbackFeature.getFeedbackText().length() > 0);
			EditTextEx editFeedback = feedbackFeature.editFeedback;
			editFeedback.setListener(new DialogTextWatcher(feedbackFeature, 0));
		}

		AnalyticsTracker tracker = AppComponents.getInstance().getAnalyticsTracker();
		AnalyticsParam[] params = new AnalyticsParam[1];
		FeedbackSource source = this.source;
		params[0] = new AnalyticsParam("source", source);
		// The event is logged on every call, including when a saved state is restored.
		AnalyticsTracker.trackEvent$default(tracker, "Feedback dialog shown", AppHelpers.buildMap(params), false, 124);
	}
}

package presenters;

import android.content.Intent;
import android.os.Bundle;

import app.companion.onboarding.FeedbackDialogPresenter;
import app.companion.onboarding.FeedbackSource;
import app.companion.onboarding.RateAppController;
import app.companion.onboarding.RateSource;
import app.presenter.BaseActivityPresenter;

import callbacks.DismissCallback;

/**
 * Presenter of OverlayActivity: shows, over the app the bubble was on, the feedback dialog
 * (extra isShowFeedbackRequired) or the rate-app prompt (extra isShowRateAppRequired), and closes
 * the activity once that flow has ended.
 */
public final class OverlayPresenter extends BaseActivityPresenter implements DismissCallback {
    public FeedbackDialogPresenter feedback;
    public RateAppController rateApp;

    @Override
    public void onPresenterAttach(Bundle bundle) {
        super.onPresenterAttach(bundle);
        // Both restore a dialog that was open before the activity was recreated.
        feedback = new FeedbackDialogPresenter(this, bundle, FeedbackSource.Overlay, this);
        // rateApp is handed feedback, so feedback must be built first.
        rateApp = new RateAppController(this, bundle, feedback, false, RateSource.Overlay, this);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // A recreated activity does not read the intent again; the flows restored from the bundle
        // carry on.
        if (bundle != null) {
            return;
        }
        Intent intent = getActivityIntent();
        // Feedback wins when both extras are set; with neither, the activity closes at once.
        if (intent.getBooleanExtra("isShowFeedbackRequired", false)) {
            feedback.showFeedback(null, false);
        } else if (intent.getBooleanExtra("isShowRateAppRequired", false)) {
            rateApp.showRateDialog();
        } else {
            onDismissed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Both save their state so that onPresenterAttach can restore their dialogs from the
        // bundle.
        feedback.onSaveState(bundle);
        rateApp.onSaveState(bundle);
    }

    /** The feedback or rate-app flow ended: the activity over the other app closes. */
    @Override
    public void onDismissed() {
        getActivityHost().finish();
    }
}

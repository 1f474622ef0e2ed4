package app.animation;

import ai.renratia.datingcopilot.features.companion.view.FeedbackDialogFeature;
import app.billing.state.ClickAction;

/**
 * Click action for the feedback dialog; mode 0 submits, any other mode closes.
 */
public final class FeedbackDialogAction extends ClickAction {
    public final int mode;
    public final FeedbackDialogFeature feature;

    public FeedbackDialogAction(FeedbackDialogFeature feedbackDialogFeature, int i1) {
        this.mode = i1;
        this.feature = feedbackDialogFeature;
    }

    @Override // app.billing.state.ClickAction
    public final void run() {
        switch (this.mode) {
            case 0:
                this.feature.onSubmitClicked();
                return;
            default:
                this.feature.onCloseClicked();
                return;
        }
    }
}

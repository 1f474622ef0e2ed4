/*
 * Handles clicks on the feedback dialog's buttons: mode 0 submits the feedback and any other mode
 * closes the dialog, both through the feature. Because it extends the debouncing listener, rapid
 * repeat taps are filtered out before doClick runs.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.FeedbackDialogFeature;
import butterknife.internal.DebouncingOnClickListener;

public final class FeedbackDialogAction extends DebouncingOnClickListener {
    public final int mode;
    public final FeedbackDialogFeature feature;

    public FeedbackDialogAction(FeedbackDialogFeature feedbackDialogFeature, int mode) {
        this.mode = mode;
        this.feature = feedbackDialogFeature;
    }

    @Override // DebouncingOnClickListener
    public final void doClick(android.view.View view) {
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

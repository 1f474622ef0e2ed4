package flow;

import app.companion.onboarding.RateAppController;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Ends a launched in-app review flow: no launch is running any more, no new flow starts in this
 * process, and the rate prompt's caller hears that the flow is over.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final RateAppController controller;
    public final int kind;

    public ReviewCompleteListener(RateAppController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        controller.reviewLaunching = false;
        RateAppController.reviewFlowStarted = true;
        // The dismiss listener is optional; without one, only the flags change.
        if (controller.dismissListener != null) {
            controller.dismissListener.onDismissed();
        }
    }
}

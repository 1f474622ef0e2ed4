package app.companion.onboarding;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import review.ReviewInfo;

/**
 * Receives the answer to the review-info request: on success the controller keeps the review info,
 * so tryShowReviewFlow can launch the flow; on failure it stays null and the store page is used.
 */
public final class ReviewStarter implements OnCompleteListener {
    public final RateAppController controller;
    /** Whether the caller falls back to the store page while no review info is loaded. */
    public final boolean pendingFallback;

    public ReviewStarter(RateAppController controller, boolean pendingFallback) {
        this.controller = controller;
        this.pendingFallback = pendingFallback;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            controller.reviewInfo = (ReviewInfo) task.getResult();
        } else {
            controller.reviewInfo = null;
        }
    }
}

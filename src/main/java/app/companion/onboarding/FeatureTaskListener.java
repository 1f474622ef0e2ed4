/*
 * Handles completion of a task that yields a ReviewInfo. On success it caches the result in the
 * RateAppController and, when refreshOnSuccess is set, asks the controller to try the review flow
 * again. A failed task leaves the controller unchanged.
 */
package app.companion.onboarding;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import review.ReviewInfo;

public final class FeatureTaskListener implements OnCompleteListener {
    public final boolean refreshOnSuccess;
    public final RateAppController feature;

    public FeatureTaskListener(RateAppController feature, boolean refreshOnSuccess) {
        this.feature = feature;
        this.refreshOnSuccess = refreshOnSuccess;
    }

    @Override
    public final void onComplete(Task task) {
        RateAppController controller = this.feature;
        if (task.isSuccessful()) {
            controller.reviewInfo = (ReviewInfo) task.getResult();
            if (this.refreshOnSuccess) {
                controller.tryShowReviewFlow(false, true);
            }
        }
    }
}

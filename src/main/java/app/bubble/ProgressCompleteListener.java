package app.bubble;

import android.animation.ValueAnimator;

import animation.AnimatorListenerBase;

/**
 * Drives the overlay animation's progress towards its resting frame once replies (replyState true)
 * or an error are ready; at the end the animation holds that frame.
 */
public final class ProgressCompleteListener extends AnimatorListenerBase {
    public final boolean replyState;

    public ProgressCompleteListener(boolean replyState) {
        this.replyState = replyState;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (OverlayController.lottieView != null) {
            // The animator must yield Float values, or this cast throws.
            OverlayController.lottieView.setProgress((Float) animation.getAnimatedValue());
        }
    }

    @Override
    public void onAnimationFinished(android.animation.Animator animation) {
        // Cleared only if it is still the current animator, so a newer one started meanwhile is
        // kept.
        if (OverlayController.progressAnimator != null && OverlayController.progressAnimator.getAnimator() == animation) {
            OverlayController.progressAnimator = null;
        }
    }
}

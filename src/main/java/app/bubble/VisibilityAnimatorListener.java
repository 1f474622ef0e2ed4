/*
 * Finish callback for the remove overlay's fade that hides the frame after a fade-out and then
 * clears the shared animator reference.
 */
package app.bubble;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import animation.AnimatorListenerBase;

import runtime.ParamsKt;

public final class VisibilityAnimatorListener extends AnimatorListenerBase {

    /**
     * Holds the show value passed to BubbleRemoveController.animateVisibility.
     */
    public final boolean hideOnEnd;

    public VisibilityAnimatorListener(boolean hideOnEnd) {
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public final void onAnimationFinished(Animator animator) {
        ParamsKt.checkNotNullParameter(animator, "animation");
        // Only a fade-out (show == false) hides the frame.
        if (!this.hideOnEnd) {
            ViewGroup viewGroup = BubbleRemoveController.container;
            View view = BubbleRemoveController.overlayFrame;
            ParamsKt.checkNotNull(view);
            view.setVisibility(View.GONE);
        }
        // Clearing this lets animateVisibility go back to reading the frame's real visibility
        // instead of visible.
        BubbleRemoveController.animator = null;
    }
}

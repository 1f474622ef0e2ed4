package app.bubble;

import android.animation.Animator;
import android.view.View;

import animation.AnimatorListenerBase;

/**
 * The end of one of the overlay's fades (kind): 0 the animation faded in, 1 the loading row faded
 * in (its text starts moving), 2 and 6 the replies faded out, 4 the animation faded out, 5 the
 * loading row faded out. A cancelled fade changes nothing: whoever cancelled it set the views.
 */
public final class FadeListener extends AnimatorListenerBase {
    public final int kind;
    /**
     * Never reset, so each fade needs its own listener; reusing one after a cancel ignores every
     * later end.
     */
    private boolean cancelled;

    public FadeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationFinished(Animator animation) {
        if (cancelled) {
            return;
        }
        // Kind 0 and any unknown kind need nothing at the end.
        switch (kind) {
            case 1:
                if (OverlayController.loadingText != null) {
                    OverlayController.loadingText.startAnimation();
                }
                return;
            case 2:
            case 6:
                hide(OverlayController.tipContainer);
                return;
            case 4:
                if (OverlayController.lottieView != null) {
                    // Paused before hiding, so the hidden view does not keep playing.
                    OverlayController.lottieView.pauseAnimation();
                }
                hide(OverlayController.lottieView);
                return;
            case 5:
                if (OverlayController.loadingText != null) {
                    OverlayController.loadingText.stopAnimation();
                }
                hide(OverlayController.loadingContainer);
                return;
            default:
        }
    }

    /**
     * Views may already be null when a fade ends; hiding then does nothing.
     */
    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}

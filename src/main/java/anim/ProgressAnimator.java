package anim;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * A float ValueAnimator with its listener attached (the listener gets updates and the end, when it
 * implements those interfaces), kept so it can be cancelled or read later.
 */
public final class ProgressAnimator {
    private final ValueAnimator animator;

    /**
     * values follow ValueAnimator.ofFloat: with one value the animation runs from the current
     * value to it. A listener of neither interface is ignored.
     */
    public ProgressAnimator(long durationMs, Object listener, float... values) {
        animator = ValueAnimator.ofFloat(values);
        animator.setDuration(durationMs);
        if (listener instanceof ValueAnimator.AnimatorUpdateListener) {
            animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) listener);
        }
        if (listener instanceof Animator.AnimatorListener) {
            animator.addListener((Animator.AnimatorListener) listener);
        }
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    /**
     * Starting a running animator starts it again from the beginning.
     */
    public void start() {
        animator.start();
    }
}

package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Animator listener and update listener in one, with no-op hooks: subclasses override
 * onAnimationFinished (called once the animation ends, also after a cancel) and onAnimationUpdate.
 */
public abstract class AnimatorListenerBase implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * Reached only through onAnimationEnd; a cancelled animator also gets onAnimationEnd, so this
     * runs after a cancel too.
     */
    public void onAnimationFinished(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationFinished(animation);
    }

    /**
     * Left empty: the end callback that follows a cancel already runs the finish hook.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

/*
 * Spring update callback that moves the drag copy along one axis per instance: kind 0 sets X and
 * kind 1 sets Y, both for the pull onto the remove target, while any other kind sets Y and also
 * records the vertical velocity and rechecks the remove target on each frame.
 */
package app.bubble;

import android.view.View;


import androidx.dynamicanimation.animation.DynamicAnimation;

import runtime.ParamsKt;

/**
 * Spring update callbacks that move the drag copy; the spring value is in screen coordinates, so
 * BubbleDragWindow.windowPosition is subtracted to get the translation.
 */
public final class BubbleAnimationListener implements DynamicAnimation.OnAnimationUpdateListener {

    /**
     * Chosen at construction and fixed; updateOverRemove creates kinds 0 and 1, and every value
     * other than 0 and 1 takes the default branch.
     */
    public final int kind;

    public BubbleAnimationListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        int[] offset = BubbleDragWindow.windowPosition;
        switch (this.kind) {
            case 0:
                float translationX = value - offset[0];
                View view = BubbleDragWindow.dragCopy;
                ParamsKt.checkNotNull(view);
                view.setTranslationX(translationX);
                break;
            case 1:
                float translationY = value - offset[1];
                View view2 = BubbleDragWindow.dragCopy;
                ParamsKt.checkNotNull(view2);
                view2.setTranslationY(translationY);
                break;
            default:
                float stickTranslationY = value - offset[1];
                View view3 = BubbleDragWindow.dragCopy;
                ParamsKt.checkNotNull(view3);
                view3.setTranslationY(stickTranslationY);
                // Kept so that a later pull onto the remove target starts its vertical spring with
                // this speed, since updateOverRemove passes lastVelocityY as the start velocity.
                BubbleManager.lastVelocityY = velocity;
                // With force false, the pull only starts if a horizontal, vertical or fallback
                // animation is still running.
                BubbleRemoveController.updateOverRemove(false);
                break;
        }
    }
}

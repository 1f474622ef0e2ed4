/*
 * Update callback for a horizontal spring that moves the drag copy to the screen coordinate it is
 * given, records horizontal velocity, rechecks the remove target and, once the bubble reaches its
 * resting edge, cancels the vertical animation so it stops there.
 */
package app.bubble;

import android.view.View;


import androidx.dynamicanimation.animation.DynamicAnimation;

import runtime.ParamsKt;

public final class BubbleSpringListener implements DynamicAnimation.OnAnimationUpdateListener {

    /**
     * True when the spring heads to the left edge, which selects which bound ends the vertical
     * animation.
     */
    public final boolean fromLeft;

    public BubbleSpringListener(boolean fromLeft) {
        this.fromLeft = fromLeft;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation dynamicAnimation, float value, float velocity) {
        int[] offset = BubbleDragWindow.windowPosition;
        float translationX = value - offset[0];
        View view = BubbleDragWindow.dragCopy;
        ParamsKt.checkNotNull(view);
        view.setTranslationX(translationX);
        BubbleManager.lastVelocityX = velocity;
        BubbleRemoveController.updateOverRemove(false);
        if (this.fromLeft) {
            // The left bound is leftMargin plus bubbleSpacing; values at or below it count as
            // arrived.
            if (value <= BubbleManager.leftMargin + BubbleManager.bubbleSpacing) {
                DynamicAnimation animation = BubbleManager.verticalAnimation;
                if (animation != null) {
                    animation.cancel();
                    BubbleManager.verticalAnimation = null;
                    return;
                }
                return;
            }
            return;
        }
        // The right bound is where the bubble's right side meets the margin and spacing; for
        // example, a width of 1080, a right margin of 20, a spacing of 10 and a diameter of 100
        // give 950.
        if (value >= BubbleManager.screenSize.x - BubbleManager.rightMargin - BubbleManager.bubbleSpacing - BubbleManager.bubbleDiameter) {
            DynamicAnimation animation = BubbleManager.verticalAnimation;
            if (animation != null) {
                animation.cancel();
                BubbleManager.verticalAnimation = null;
            }
        }
    }
}

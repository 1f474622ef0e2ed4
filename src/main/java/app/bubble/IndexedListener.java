package app.bubble;

import androidx.dynamicanimation.animation.DynamicAnimation;

/**
 * End listener tagged with its axis index: 0 for horizontal, 1 for vertical.
 */
public final class IndexedListener implements DynamicAnimation.OnAnimationEndListener {

    public final int index;

    public IndexedListener(int index) {
        this.index = index;
    }

    /** One axis of the pull onto the remove target ended; once both have, the bubble is removed. */
    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        if (index == 0) {
            BubbleManager.horizontalAnimation = null;
        } else {
            BubbleManager.stickAnimation = null;
        }
        if (!canceled && BubbleManager.horizontalAnimation == null && BubbleManager.stickAnimation == null) {
            BubbleManager.onDroppedOnRemove();
        }
    }
}

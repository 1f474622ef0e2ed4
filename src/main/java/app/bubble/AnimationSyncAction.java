/*
 * Copies the playback position of the drag window's Lottie view onto the bubble's Lottie view, as
 * a no-argument callback. When the overlay is not attached it does nothing and just returns the
 * unit value.
 */
package app.bubble;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import runtime.ParamsKt;
import runtime.LambdaBase;
import functions.NoArgFunction;
import core.UnitValue;

public final class AnimationSyncAction extends LambdaBase implements NoArgFunction {
    public final boolean playAnimation;

    public AnimationSyncAction(boolean playAnimation) {
        super(0);
        this.playAnimation = playAnimation;
    }

    @Override
    public final Object invoke() {
        if (BubbleManager.overlayAttached) {
            // Both views must be set whenever overlayAttached is true, or the null checks throw.
            LottieAnimationView overlayAnim = BubbleDragWindow.dragAnimation;
            ParamsKt.checkNotNull(overlayAnim);
            overlayAnim.d();
            LottieAnimationView bubbleAnim = BubbleState.bubbleAnimation;
            ParamsKt.checkNotNull(bubbleAnim);
            bubbleAnim.setProgress(overlayAnim.getProgress());

            if (playAnimation) {
                bubbleAnim.setVisibility(View.VISIBLE);
                bubbleAnim.e();
            }
        }
        return UnitValue.INSTANCE;
    }
}

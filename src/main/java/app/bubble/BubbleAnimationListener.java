package app.bubble;

import android.view.View;

import com.bumptech.glide.c_2;

import androidx.dynamicanimation.animation.DynamicAnimation;

import runtime.ParamsKt;

/**
 * Spring update callbacks that move the drag copy; the spring value is in screen coordinates, so
 * c_2.o is subtracted to get the translation.
 */
public final class BubbleAnimationListener implements DynamicAnimation.OnAnimationUpdateListener {

    public final int kind;

    public BubbleAnimationListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        int[] offset = c_2.o;
        switch (this.kind) {
            case 0:
                float translationX = value - offset[0];
                View view = c_2.l;
                ParamsKt.requireNotNull(view);
                view.setTranslationX(translationX);
                break;
            case 1:
                float translationY = value - offset[1];
                View view2 = c_2.l;
                ParamsKt.requireNotNull(view2);
                view2.setTranslationY(translationY);
                break;
            default:
                float stickTranslationY = value - offset[1];
                View view3 = c_2.l;
                ParamsKt.requireNotNull(view3);
                view3.setTranslationY(stickTranslationY);
                // The stick case also saves the vertical velocity for a later spring and checks
                // the remove target again.
                BubbleManager.lastVelocityY = velocity;
                BubbleRemoveController.updateOverRemove(false);
                break;
        }
    }
}

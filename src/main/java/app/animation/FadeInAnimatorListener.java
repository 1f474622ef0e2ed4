/*
 * Starts playback on the held Player once its fade-in animation finishes, so playback begins only
 * after the view has faded in.
 */
package app.animation;

import android.animation.AnimatorListenerAdapter;

import androidx.media3.common.Player;

import runtime.ParamsKt;

import android.animation.Animator;

/**
 * On fade-in end, starts the player; every mode does the same.
 */
public final class FadeInAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    /**
     * Supplied by the caller, and play is the only call made on it. It must still be usable when
     * the animation ends.
     */
    public final Player player;

    public FadeInAnimatorListener(Player player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                ParamsKt.checkNotNullParameter(animator, "animation");
                this.player.play();
                return;
            case 1:
                ParamsKt.checkNotNullParameter(animator, "animation");
                this.player.play();
                return;
            default:
                ParamsKt.checkNotNullParameter(animator, "animation");
                this.player.play();
                return;
        }
    }
}

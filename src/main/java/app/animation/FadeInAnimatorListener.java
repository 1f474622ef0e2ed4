package app.animation;

import app.util.AnimationEndListener;

import android.animation.Animator;

/**
 * On fade-in end, calls the player's j method; every mode does the same.
 */
public final class FadeInAnimatorListener extends AnimationEndListener {
    public final int mode;
    public final m2.q_2 player;

    public FadeInAnimatorListener(m2.q_2 player, int i1) {
        this.mode = i1;
        this.player = player;
    }

    @Override // app.util.AnimationEndListener
    public final void onAnimationFinished(Animator animator) {
        switch (this.mode) {
            case 0:
                dc.h_2.l(animator, "animation");
                ((f2.i_2) this.player).j();
                return;
            case 1:
                dc.h_2.l(animator, "animation");
                ((f2.i_2) this.player).j();
                return;
            default:
                dc.h_2.l(animator, "animation");
                ((f2.i_2) this.player).j();
                return;
        }
    }
}

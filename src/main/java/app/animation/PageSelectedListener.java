/*
 * One player listener type serves three screens and picks the fragment class by mode: 0 for
 * accessibility setup, 1 for appear-on-top setup, and any other value for the tutorial. On the
 * ready state it animates the fragment's video view to full opacity over 250 ms. It attaches a
 * FadeInAnimatorListener with the same mode, which starts the player when the fade ends. Playback
 * therefore starts when the animation ends, not when the ready event arrives.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupAppearOnTopFragment;
import ai.renratia.datingcopilot.features.companion.view.TutorialFragment;
import app.mvp.fragment.LifecycleState;
import app.mvp.fragment.PresenterFragment;

import androidx.media3.common.Player;

/**
 * Fades in the setup or tutorial video when the player reports STATE_READY (3).
 */
public final class PageSelectedListener implements Player.Listener {
    public final int mode;
    public final PresenterFragment fragment;
    /**
     * Held only so it can be passed to the fade listener; this listener never calls it directly.
     */
    public final Player player;

    public PageSelectedListener(PresenterFragment presenterFragment, Player player, int mode) {
        this.mode = mode;
        this.fragment = presenterFragment;
        this.player = player;
    }

    @Override
    public final void onPlaybackStateChanged(int position) {
        switch (this.mode) {
            case 0:
                if (position == 3) {
                    SetupAccessibilityFragment setupAccessibilityFragment = (SetupAccessibilityFragment) this.fragment;
                    // A stopped fragment gets no fade. Since the fade listener is what calls play,
                    // it gets no playback either. Any other lifecycle state still animates.
                    if (setupAccessibilityFragment.getLifecycleState() != LifecycleState.Stopped) {
                        setupAccessibilityFragment.getViewVideo().animate().alpha(1.0f).setDuration(250).setListener(new FadeInAnimatorListener(this.player, 0)).start();
                    }
                }
                return;
            case 1:
                if (position == 3) {
                    SetupAppearOnTopFragment setupAppearOnTopFragment = (SetupAppearOnTopFragment) this.fragment;
                    if (setupAppearOnTopFragment.getLifecycleState() != LifecycleState.Stopped) {
                        setupAppearOnTopFragment.getViewVideo().animate().alpha(1.0f).setDuration(250).setListener(new FadeInAnimatorListener(this.player, 1)).start();
                    }
                }
                return;
            default:
                if (position == 3) {
                    PresenterFragment presenterFragment = this.fragment;
                    Player player = this.player;
                    TutorialFragment tutorialFragment = (TutorialFragment) presenterFragment;
                    if (tutorialFragment.getLifecycleState() != LifecycleState.Stopped) {
                        tutorialFragment.getViewVideo().animate().alpha(1.0f).setDuration(250).setListener(new FadeInAnimatorListener(player, 2)).start();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

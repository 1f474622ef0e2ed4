/*
 * Runs the first onboarding screen: a looping intro video behind the logo, a get-started button
 * and a terms line with two clickable legal links. onViewReady builds a new ExoPlayer and the
 * terms text. start and onReady begin playback, the first time through a 200 ms fade from 0.8
 * alpha. stop pauses the video and clearViews releases the player. setupActions passes the
 * activity's insets to the OnboardingLayout root, and the get-started click swaps this fragment
 * for the onboarding steps screen.
 */
package ai.renratia.datingcopilot.features.onboarding.view;

import ai.renratia.datingcopilot.R;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.ViewInflater;

import java.util.Objects;

import app.presenter.LifecyclePresenter;

import androidx.media3.common.Player;
import androidx.media3.common.MediaItem;

import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import app.mvp.fragment.LifecycleState;

import text.TextBuilder;
import text.TextStyle;

import app.companion.onboarding.SplashFragment;

import androidx.media3.exoplayer.ExoPlayer;


import app.onboarding.OnboardingActivity;

import onboarding.listeners.LegalLinkClickListener;

import app.animation.FadeInAnimatorListener;

import app.analytics.AnalyticsTracker;

import androidx.core.content.ContextCompat;

public final class OnboardingFragment extends PresenterFragment {

    @BindView(R.id.view_video)
    public PlayerView viewVideo;

    @BindView(R.id.image_top_bubbles)
    public ImageView imageTopBubbles;

    @BindView(R.id.image_logo)
    public ImageView imageLogo;

    @BindView(R.id.text_terms)
    public TextView textTerms;

    public OnboardingActivity presenter;

    /**
     * Stays true until the first playVideo or stop; after that the fade-in is skipped.
     */
    public boolean introPending = true;

    @Override
    public final int getContentViewId() {

        // Returns 0; the view is built in inflateView.
        return 0;
    }

    @OnClick
    public final void onGetStartedClicked() {

        // Returns without tracking or navigating when handleBackPressed() reports true.
        if (handleBackPressed()) return;

        SplashFragment companionPresenter = (SplashFragment) presenter.getActivityPresenter();
        AnalyticsTracker.trackEvent(presenter.getServices(), "Move forward from onboarding", null, false, 126);
        // The steps fragment is added under the tag "onboarding_steps" before this screen, tagged
        // "onboarding", is looked up and removed.
        FragmentNavigator.addFragment(presenter.getActivityHost(), new OnboardingStepsFragment(), "onboarding_steps", true);
        BaseActivity activity = presenter.getActivityHost();
        PresenterFragment onboarding = activity.findFragment("onboarding");
        // Throws NullPointerException if no fragment has the "onboarding" tag, and by then the
        // steps fragment has already been added.
        Objects.requireNonNull(onboarding);
        activity.removeFragment(onboarding);
    }

    @Override
    public final LifecyclePresenter createPresenter() {

        // Keeps the presenter in a field; onGetStartedClicked reads the services and the host
        // activity from it.
        return presenter = new OnboardingActivity();
    }

    @Override
    public final void setupActions() {

        // Copies the host container's sizes into the layout and relayouts only when one changed;
        // bottomInset reserves bottom space and topInset is the logo's minimum top.
        OnboardingLayout layout = (OnboardingLayout) getRootView();

        int topInset = ((BaseActivity) getBaseActivity()).getTopInset();
        int bottomInset = ((BaseActivity) getBaseActivity()).getContainerHeight();

        // Skipping unchanged values avoids a new layout pass on every call; the root view must be
        // an OnboardingLayout or the cast throws ClassCastException.
        if (layout.topInset != topInset || layout.bottomInset != bottomInset) {

            layout.topInset = topInset;
            layout.bottomInset = bottomInset;
            layout.requestLayout();
        }
    }

    @Override
    public final ViewGroup inflateView(LayoutInflater inflater, ViewGroup container) {

        return (ViewGroup) ViewInflater.inflate(container, R.layout.onboarding, false);
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {

        ExoPlayer player = new ExoPlayer.Builder(getHostActivity()).build();
        viewVideo.setPlayer(player);
        // Starting below full opacity lets playVideo fade the video in to 1.
        viewVideo.setAlpha(.8f);

        player.setMediaItem(MediaItem.fromUri(Uri.parse("asset:///intro.mp4")));
        // The intro loops.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        // prepare() only loads the asset; playback waits for playVideo.
        player.prepare();

        // Builds onboarding_terms, a space, the terms link, " and ", the privacy link, then a
        // period. For each link the click span is set just before its text is added and the
        // Clickable style is applied just after it. The two listeners differ only in their second
        // argument, 0 and then 1.
        TextBuilder terms = new TextBuilder(getHostActivity());
        terms.appendRes(R.string.onboarding_terms);
        terms.append(" ");
        terms.setClickSpan(textTerms, new LegalLinkClickListener(this, 0));
        terms.appendRes(R.string.common_terms);
        terms.applyStyle(TextStyle.Clickable);
        terms.append(" ");
        terms.appendRes(R.string.common_and);
        terms.append(" ");
        terms.setClickSpan(textTerms, new LegalLinkClickListener(this, 1));
        terms.appendRes(R.string.common_privacy_policy);
        terms.applyStyle(TextStyle.Clickable);
        // The period is added straight to the builder's text, after the last style call.
        terms.text.append('.');
        textTerms.setText(terms.build());
    }

    @Override
    public final void bindListeners() {

        super.bindListeners();

        // The window background takes the main_bg color, resolved against the host activity.
        int bgColor = ContextCompat.getColor(getHostActivity(), R.color.main_bg);

        getBaseActivity().getWindow().setBackgroundDrawable(new ColorDrawable(bgColor));
    }

    @Override
    public final void start() {

        super.start();

        if (getBaseActivity().isReady()) return;

        // The isPlaying check keeps a video that is already running from being restarted.
        if (!getViewVideo().getPlayer().isPlaying()) playVideo();
    }

    @Override
    public final void onReady() {

        // A ready signal that arrives while the fragment is Stopped is ignored, so a paused video
        // stays paused until start.
        if (getLifecycleState() == LifecycleState.Stopped) return;

        if (!getViewVideo().getPlayer().isPlaying()) playVideo();
    }

    public final void playVideo() {

        if (introPending) {

            // The animation listener is what begins playback on the first run, after the 200 ms
            // fade.
            viewVideo.animate()
                    .alpha(1)
                    .setDuration(200)
                    .setListener(new FadeInAnimatorListener(viewVideo.getPlayer(), 1))
                    .start();

            // Cleared right after the fade is scheduled, so a second call before the fade ends
            // goes straight to play().
            introPending = false;

        } else {

            getViewVideo().getPlayer().play();
        }
    }

    @Override
    public final void stop() {

        super.stop();

        // Cancelling the fade and forcing alpha 1 leaves the video fully shown; with introPending
        // false, the next start plays it without a fade.
        viewVideo.animate().cancel();
        viewVideo.setAlpha(1);

        introPending = false;

        viewVideo.getPlayer().pause();
    }

    @Override
    public final void clearViews() {

        // Releases the player built in onViewReady; each onViewReady builds a new one.
        getViewVideo().getPlayer().release();
        getViewVideo().setPlayer(null);

        super.clearViews();
    }

    public final PlayerView getViewVideo() {

        return viewVideo;
    }
}

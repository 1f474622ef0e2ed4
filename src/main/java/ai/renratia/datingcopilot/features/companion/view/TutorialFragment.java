/*
 * Plays a looping tutorial video with a got-it button, then moves the user on. onViewReady creates
 * an ExoPlayer for the PlayerView; start and stop resume and pause it along with the fragment, and
 * clearViews releases it. A click on got-it records an analytics event. If the tutorial came from
 * onboarding with a permission still missing, the click opens that permission's setup screen;
 * otherwise it returns the splash flow to main. Either way it then removes the fragment tagged
 * "tutorial".
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.R;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.media3.ui.PlayerView;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import app.analytics.ClipboardHelper;
import app.animation.PageSelectedListener;
import app.companion.onboarding.SplashFragment;
import app.companion.onboarding.SplashView;
import app.companion.onboarding.TutorialController;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import app.presenter.BasePresenter;
import app.presenter.LifecyclePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.ViewInflater;

import androidx.core.content.ContextCompat;

import runtime.ParamsKt;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import components.AppComponents;

import androidx.media3.exoplayer.ExoPlayer;


import params.AnalyticsParam;

public final class TutorialFragment extends PresenterFragment {

    /**
     * viewVideo and viewGotIt are filled by TutorialFragment_ViewBinding; presenter is set by
     * createPresenter and read in onGotItClicked.
     */
    @BindView(R.id.view_video) public PlayerView viewVideo;
    @BindView(R.id.view_got_it) public View viewGotIt;
    public TutorialController presenter;

    @Override
    public final void onViewReady(Bundle bundle) {
        // The player is held only by the PlayerView, so clearViews, start and stop get it back
        // through getPlayer rather than from a field.
        ExoPlayer player = new ExoPlayer.Builder(getHostActivity()).build();
        getViewVideo().setPlayer(player);
        // the video starts hidden
        getViewVideo().setAlpha(0.f);
        player.setMediaItem(MediaItem.fromUri(Uri.parse("asset:///tutorial.mp4")));
        // The tutorial video keeps looping.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare();
        // The listener receives this fragment and the player, which is how the video can later be
        // shown; start resumes only once alpha reaches 1.
        player.addListener(new PageSelectedListener(this, player, 2));
    }


    @Override
    public final void setupActions() {
        ViewGroup container = getAppBarContainer();
        // checkNotNull makes the app bar container a precondition of this method.
        ParamsKt.checkNotNull(container);
        int topInset = ((BaseActivity) getBaseActivity()).getTopInset();
        // The host activity's top inset is passed on to the app bar container.
        ViewInflater.updatePadding(container, 0, topInset, 0, 0, 13);
        // viewGotIt is read directly here, so it must already be bound.
        View gotIt = viewGotIt;
        if (gotIt == null) {
            ParamsKt.throwUninitialized("viewGotIt");
            throw null;
        }
        // The bottom offset of the button is the activity's bottom inset plus 16 dp.
        ViewInflater.updatePadding(gotIt, 0, 0, 0, ((BaseActivity) getBaseActivity()).getBottomInset() + ClipboardHelper.dpToPx(getHostActivity(), 16), 7);
    }

    public final PlayerView getViewVideo() {
        PlayerView viewVideo = this.viewVideo;
        if (viewVideo == null) {
            ParamsKt.throwUninitialized("viewVideo");
            throw null;
        }
        return viewVideo;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        // The new controller is kept in presenter as well as returned, because onGotItClicked
        // reads its arguments, services and hosts.
        return presenter = new TutorialController();
    }

    @Override
    public final int getContentViewId() {
        // No layout id is given here; the layout comes from inflateView.
        return 0;
    }

    @OnClick(R.id.view_got_it)
    public final void onGotItClicked() {
        // If handleBackPressed returns true, the click ends without tracking or navigating.
        if (handleBackPressed()) return;

        BasePresenter controller = presenter;
        if (controller == null) {
            ParamsKt.throwUninitialized("presenter");
            throw null;
        }
        // The activity presenter is cast to SplashFragment on every click, even when the
        // onboarding branch never uses it, so it must be one.
        SplashFragment splashPresenter = (SplashFragment) ((SplashView) controller.getActivityPresenter());

        boolean isFromOnboarding = controller.getArguments().getBoolean("isFromOnboarding");
        boolean canDrawOverlays = Settings.canDrawOverlays(AppComponents.getInstance().getContext());
        boolean isServiceConnected = AppAccessibilityService.isServiceConnected;
        AnalyticsTracker tracker = controller.getServices();
        // getClass throws NullPointerException when getServices returned null, which stops the
        // click before any event is sent.
        tracker.getClass();
        // The three recorded values are the same flags that choose the next screen below.
        AnalyticsParam[] params = new AnalyticsParam[3];
        params[0]= new AnalyticsParam("from onboarding",isFromOnboarding);
        params[1]= new AnalyticsParam("appear on top allowed",canDrawOverlays);
        params[2]= new AnalyticsParam("accessibility active",isServiceConnected);
        AnalyticsTracker.trackEvent(tracker, "Move forward from tutorial", MapBuilders.buildMap(params), false, 124);

        // after onboarding, continue with the first permission that is still missing
        if (isFromOnboarding && (!canDrawOverlays || !isServiceConnected)) {

            PresenterFragment fragment;
            String tag;

            // The overlay permission comes first. With both permissions missing, the appear-on-top
            // screen opens and isShowStep is true. With only accessibility missing, the
            // accessibility screen opens and isShowStep is false.
            if (!canDrawOverlays) {
                fragment = new SetupAppearOnTopFragment();
                tag = "setup_appear_on_top";
            } else {
                fragment = new SetupAccessibilityFragment();
                tag = "setup_accessibility";
            }

            boolean showStep = !canDrawOverlays && !isServiceConnected;
            Bundle args = new Bundle();
            args.putBoolean("isShowStep", showStep);
            args.putBoolean("isFromTutorial", true);
            fragment.arguments = args;

            BaseActivity activity = controller.getActivityHost();
            if (activity == null) {
                ParamsKt.throwUninitialized("activity");
                throw null;
            }
            // The setup screen is added under its tag; the tutorial itself is removed below in
            // both branches.
            FragmentNavigator.addFragment(activity, fragment, tag, true);
        } else {
            splashPresenter.returnToMain();
        }
        BaseActivity host = controller.getActivityHost();
        if (host == null) {
            ParamsKt.throwUninitialized("activity");
            throw null;
        }
        // Removal runs in both branches, so a fragment tagged "tutorial" must be registered, which
        // checkNotNull enforces.
        PresenterFragment targetFragment = host.findFragmentByTag("tutorial");
        ParamsKt.checkNotNull(targetFragment);
        host.removeFragment(targetFragment);
    }

    @Override
    public final ViewGroup inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return (ViewGroup) ViewInflater.inflate(viewGroup, R.layout.tutorial, false);
    }

    @Override
    public final void clearViews() {
        // The player is released before the view lets go of it and before the base class clears
        // the views, while the reference to it can still be reached.
        Player player = getViewVideo().getPlayer();
        ParamsKt.checkNotNull(player);
        player.release();
        getViewVideo().setPlayer(null);
        super.clearViews();
    }

    @Override
    public final void start() {
        super.start();
        Player player = getViewVideo().getPlayer();
        ParamsKt.checkNotNull(player);
        // resume only when the player state is 3 and the video is fully shown
        if (player.getPlaybackState() == Player.STATE_READY && !player.isPlaying() && getViewVideo().getAlpha() == 1.0f) {
            player.play();
        }
    }

    @Override
    public final void stop() {
        super.stop();
        // A running fade is cancelled and alpha forced to 1, so on return start can resume
        // playback at once.
        getViewVideo().animate().cancel();
        getViewVideo().setAlpha(1.0f);
        Player player = getViewVideo().getPlayer();
        ParamsKt.checkNotNull(player);
        // pause keeps the playback position, so start can continue from the same point.
        player.pause();
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        Window window = getBaseActivity().getWindow();
        BaseActivity hostActivity = getHostActivity();
        int color = ContextCompat.getColor(hostActivity, R.color.tutorial_bg);
        // The window background is set to the tutorial_bg color each time the listeners are bound.
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}

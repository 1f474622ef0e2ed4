/*
 * Shows the appear-on-top step of onboarding: a looping instructional clip, an instruction
 * sentence naming the app, a back button and an open-settings button, driven by a
 * SetupAppearOnTopStep presenter. onViewReady creates the ExoPlayer, start and stop resume and
 * pause it, and clearViews releases it. The open-settings button launches the system
 * overlay-permission screen for this app through the presenter, using the APPEAR_ON_TOP request
 * code, and logs the tap.
 */
package ai.renratia.datingcopilot.features.companion.view;

import static java.util.Objects.requireNonNull;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.AspectRatioLayout;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.mvp.fragment.ViewInflater;

import app.presenter.LifecyclePresenter;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;

import app.animation.PageSelectedListener;
import app.animation.RoundedOutlineProvider;

import app.analytics.AnalyticsTracker;
import app.analytics.ClipboardHelper;

import app.companion.onboarding.SetupAppearOnTopStep;

import text.TextBuilder;
import text.TextStyle;


import androidx.media3.exoplayer.ExoPlayer;

import constants.RequestCodes;

import androidx.core.content.ContextCompat;

public final class SetupAppearOnTopFragment extends PresenterFragment {
  /**
   * Assigned by createPresenter and read by both click handlers.
   */
  public SetupAppearOnTopStep presenter;

  @BindView(R.id.image_back) public ImageView imageBack;

  @BindView(R.id.text_step) public TextView textStep;

  @BindView(R.id.view_video) public PlayerView viewVideo;

  @BindView(R.id.view_video_parent) public AspectRatioLayout viewVideoParent;

  @BindView(R.id.text_description_bottom) public TextView textDescriptionBottom;

  @BindView(R.id.view_open_settings) public View viewOpenSettings;

  @Override public final int getContentViewId() {
    return 0;
  }

  @Override public final ViewGroup inflateView(LayoutInflater inflater, ViewGroup container) {
    return (ViewGroup) ViewInflater.inflate(container, R.layout.setup_appear_on_top, false);
  }

  @Override public final LifecyclePresenter createPresenter() {
    return presenter = new SetupAppearOnTopStep();
  }

  @Override public final void setupActions() {
    ViewInflater.updatePadding(getScrollView(), 0, ((BaseActivity) getBaseActivity()).getTopInset(), 0, 0, 13);
    // Top inset plus half of the real screen height left after one circle-button diameter. For
    // example, a 60 px inset, 2000 px height and 141 px diameter give 60 + 1859 / 2 = 60 + 929 =
    // 989 px.
    ViewInflater.updatePadding(imageBack, 0, ((BaseActivity) getBaseActivity()).getTopInset()
        + (ClipboardHelper.realScreenHeight(getHostActivity())
        - getHostActivity().getResources().getDimensionPixelSize(R.dimen.circle_button_diameter)) / 2, 0, 0, 13);
    // Bottom padding is the bottom inset plus 16 dp in pixels, so the button clears the bottom
    // inset.
    ViewInflater.updatePadding(viewOpenSettings, 0, 0, 0,
        ((BaseActivity) getBaseActivity()).getBottomInset() + ClipboardHelper.dpToPx(getHostActivity(), 16), 7);
  }

  public final PlayerView getViewVideo() {
    return viewVideo;
  }

  @Override public final void onViewReady(Bundle savedInstanceState) {
    viewVideoParent.setAspectRatio(1.4435146f);
    // Uses selector 1 here, where the accessibility step uses 0. Clipping, enabled on the next
    // line, is what makes the outline take effect.
    viewVideo.setOutlineProvider(new RoundedOutlineProvider(this, 1));
    viewVideo.setClipToOutline(true);
    ExoPlayer player = new ExoPlayer.Builder(getHostActivity()).build();
    viewVideo.setPlayer(player);
    // The video starts transparent. start() resumes playback only once alpha is exactly 1, which
    // stop() forces.
    viewVideo.setAlpha(0);
    // The clip depends on isSamsung(), but the sentence below does not.
    player.setMediaItem(MediaItem.fromUri(
        Uri.parse(ClipboardHelper.isSamsung() ? "asset:///setup_appear_on_top_samsung.mp4" : "asset:///setup_appear_on_top_others.mp4")));
    // The single clip loops.
    player.setRepeatMode(Player.REPEAT_MODE_ONE);
    player.prepare();
    player.addListener(new PageSelectedListener(this, player, 1));
    // The sentence reads: select text, a space, the app name in the Font style, the then text, a
    // space and the switch text.
    TextBuilder textBuilder = new TextBuilder(getHostActivity());
    textBuilder.appendRes(R.string.setup_appear_on_top_settings_select);
    textBuilder.append(" ");
    textBuilder.flush();
    textBuilder.appendRes(R.string.app_name);
    textBuilder.applyStyle(TextStyle.Font);
    textBuilder.appendRes(R.string.setup_appear_on_top_settings_then);
    textBuilder.append(" ");
    textBuilder.flush();
    textBuilder.appendRes(R.string.setup_appear_on_top_settings_switch);
    textDescriptionBottom.setText(textBuilder.build());
  }

  @Override public final void bindListeners() {
    super.bindListeners();
    // The color is set on the activity's window, not on this fragment's view.
    getBaseActivity().getWindow()
        .setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getHostActivity(), R.color.setup_bg)));
  }

  @OnClick public final void onBackClicked() {
    // When handleBackPressed() returns true, the tap is consumed and the presenter is not asked to
    // go back.
    if (handleBackPressed()) return;
    presenter.moveBackFromAppearOnTop();
  }

  @OnClick public final void onOpenSettingsClicked() {
    if (handleBackPressed()) return;
    // The data URI names this app's package; a package named my.app gives package:my.app, so the
    // settings screen opens on this app's entry.
    Uri uri = Uri.parse("package:".concat(ClipboardHelper.packageName(presenter.getActivityHost())));
    // Launched through the presenter so the result comes back tagged with
    // RequestCodes.APPEAR_ON_TOP. The analytics event is logged right after the launch call.
    presenter.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri),
        RequestCodes.APPEAR_ON_TOP);
    AnalyticsTracker tracker = presenter.getServices();
    AnalyticsTracker.trackEvent(tracker, "Setup appear on top open settings click", null, false, 126);
  }

  @Override public final void clearViews() {
    // The player is released before it is detached, because getPlayer() returns null afterwards.
    // requireNonNull throws on a call when no player is attached.
    requireNonNull(viewVideo.getPlayer()).release();
    viewVideo.setPlayer(null);
    super.clearViews();
  }

  @Override public final void start() {
    super.start();
    Player player = viewVideo.getPlayer();
    // Fails fast if start runs after clearViews has detached the player.
    requireNonNull(player);
    // Resume only when the player is ready and the video is already shown
    if (player.getPlaybackState() == Player.STATE_READY && !player.isPlaying() && viewVideo.getAlpha() == 1) {
      player.play();
    }
  }

  @Override public final void stop() {
    super.stop();
    // Cancelling first keeps a running fade from changing the alpha afterwards. Alpha 1 lets the
    // next start() resume the clip.
    viewVideo.animate().cancel();
    viewVideo.setAlpha(1);
    Player player = viewVideo.getPlayer();
    requireNonNull(player);
    // Pause keeps the position, so start() resumes the clip where it stopped.
    player.pause();
  }
}

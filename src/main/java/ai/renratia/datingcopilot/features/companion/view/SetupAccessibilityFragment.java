/*
 * Shows the accessibility-settings step of onboarding: a looping instructional clip, an
 * instruction sentence, a back button and an open-settings button, with a SetupAccessibilityStep
 * presenter handling navigation and analytics. onViewReady builds the ExoPlayer and the text.
 * start and stop resume and pause that player, and clearViews releases it, so all three rely on
 * the player attached in onViewReady. Both the clip and the sentence branch on
 * ClipboardHelper.isSamsung(), so they always match. The open-settings button does not leave the
 * screen; it shows a privacy dialog whose agree button is wired to the presenter's fragment.
 */
package ai.renratia.datingcopilot.features.companion.view;

import static java.util.Objects.requireNonNull;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.AspectRatioLayout;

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

import app.mvp.fragment.DialogHelper;
import app.mvp.fragment.ViewInflater;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import app.mvp.fragment.ActionClickListener;
import app.mvp.fragment.AppDialog;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;

import app.animation.DismissDialogClickListener;
import app.animation.PageSelectedListener;
import app.animation.RoundedOutlineProvider;

import app.analytics.AnalyticsTracker;
import app.analytics.ClipboardHelper;

import app.companion.onboarding.SetupAccessibilityStep;

import app.presenter.LifecyclePresenter;

import actions.PolicyLinkAction;

import text.TextBuilder;
import text.TextStyle;
import android.text.style.UnderlineSpan;


import androidx.media3.exoplayer.ExoPlayer;

import androidx.core.content.ContextCompat;

public final class SetupAccessibilityFragment extends PresenterFragment {
  /**
   * Set by createPresenter. Both click handlers read it, so they assume createPresenter has
   * already run.
   */
  public SetupAccessibilityStep presenter;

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
    return (ViewGroup) ViewInflater.inflate(container, R.layout.setup_accessibility, false);
  }

  @Override public final LifecyclePresenter createPresenter() {
    // Assigns the field and returns the same object, so the base class and this fragment's
    // handlers share one presenter.
    return presenter = new SetupAccessibilityStep();
  }

  @Override public final void setupActions() {
    // Only the top padding changes, and it is set to the top inset, so the scroll content starts
    // below it.
    ViewInflater.updatePadding(getScrollView(), 0, ((BaseActivity) getBaseActivity()).getTopInset(), 0, 0, 13);
    // Top padding is the top inset plus half of the real screen height left after one
    // circle-button diameter. With a 100 px inset, 2400 px height and 151 px diameter it is 100 +
    // 2249 / 2 = 100 + 1124 = 1224 px, because integer division drops the half pixel.
    ViewInflater.updatePadding(imageBack, 0, ((BaseActivity) getBaseActivity()).getTopInset()
        + (ClipboardHelper.realScreenHeight(getHostActivity())
        - getHostActivity().getResources().getDimensionPixelSize(R.dimen.circle_button_diameter)) / 2, 0, 0, 13);
    // Bottom padding is the bottom inset plus 16 dp in pixels; a 48 px inset with 16 dp converting
    // to 32 px gives 80 px.
    ViewInflater.updatePadding(viewOpenSettings, 0, 0, 0,
        ((BaseActivity) getBaseActivity()).getBottomInset() + ClipboardHelper.dpToPx(getHostActivity(), 16), 7);
  }

  /**
   * Returns null once the binding's unbind has cleared the field.
   */
  public final PlayerView getViewVideo() {
    return viewVideo;
  }

  @Override public final void onViewReady(Bundle savedInstanceState) {
    viewVideoParent.setAspectRatio(1.4435146f);
    // The outline from this provider affects drawing only because clipping to the outline is
    // enabled on the next line.
    viewVideo.setOutlineProvider(new RoundedOutlineProvider(this, 0));
    viewVideo.setClipToOutline(true);
    // A new player is made for each view creation and clearViews releases it, so each onViewReady
    // must be paired with exactly one clearViews.
    ExoPlayer player = new ExoPlayer.Builder(getHostActivity()).build();
    viewVideo.setPlayer(player);
    // The view starts fully transparent. start() will not resume playback until alpha is exactly
    // 1, which stop() forces.
    viewVideo.setAlpha(0);
    // Picks the Samsung clip or the generic one from the app's assets, matching the Samsung branch
    // in the sentence below.
    player.setMediaItem(MediaItem.fromUri(
        Uri.parse(ClipboardHelper.isSamsung() ? "asset:///setup_accessibility_samsung.mp4" : "asset:///setup_accessibility_others.mp4")));
    // The clip loops for as long as the page is open.
    player.setRepeatMode(Player.REPEAT_MODE_ONE);
    // prepare only starts loading the clip; nothing here calls play.
    player.prepare();
    player.addListener(new PageSelectedListener(this, player, 0));
    // The sentence reads: select text, a space, then on Samsung the installed-apps label, the
    // second select text and a space, then the app name, the then text, a space and the switch
    // text.
    TextBuilder textBuilder = new TextBuilder(getHostActivity());
    textBuilder.appendRes(R.string.setup_accessibility_settings_select);
    textBuilder.append(" ");
    textBuilder.flush();
    // Each applyStyle(TextStyle.Font) call directly follows the label it marks: on Samsung that is
    // the installed-apps label and the app name, and elsewhere only the app name.
    if (ClipboardHelper.isSamsung()) {
      textBuilder.appendRes(R.string.setup_accessibility_settings_installed_apps_samsung);
      textBuilder.applyStyle(TextStyle.Font);
      textBuilder.appendRes(R.string.setup_accessibility_settings_select_2_samsung);
      textBuilder.append(" ");
      textBuilder.flush();
      textBuilder.appendRes(R.string.app_name);
      textBuilder.applyStyle(TextStyle.Font);
    } else {
      textBuilder.appendRes(R.string.app_name);
      textBuilder.applyStyle(TextStyle.Font);
    }
    textBuilder.appendRes(R.string.setup_accessibility_settings_then);
    textBuilder.append(" ");
    textBuilder.flush();
    textBuilder.appendRes(R.string.setup_accessibility_settings_switch);
    textDescriptionBottom.setText(textBuilder.build());
  }

  @Override public final void bindListeners() {
    // super runs first, then the background color is set on the activity's window rather than on
    // this fragment's view.
    super.bindListeners();
    getBaseActivity().getWindow()
        .setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getHostActivity(), R.color.setup_bg)));
  }

  @OnClick public final void onBackClicked() {
    // When handleBackPressed() returns true, the tap is consumed and the presenter is not asked to
    // go back.
    if (handleBackPressed()) return;
    presenter.moveBackFromAccessibility();
  }

  @OnClick public final void onOpenSettingsClicked() {
    if (handleBackPressed()) return;
    // The privacy dialog is shown on top of the presenter's fragment
    PresenterFragment fragment = presenter.fragment;
    // The lookups below use ids from this dialog layout, so it must contain
    // text_privacy_description, image_close, button_agree and button_disagree.
    AppDialog dialog = DialogHelper.showDialog(fragment.getBaseActivity(), R.layout.setup_accessibility_dialog, null);
    TextView textPrivacyDescription = (TextView) dialog.findViewById(R.id.text_privacy_description);
    TextBuilder textBuilder = new TextBuilder(fragment.getHostActivity());
    textBuilder.appendRes(R.string.setup_accessibility_dialog_privacy_description_start);
    textBuilder.append(" ");
    textBuilder.pushColor(R.color.blue);
    TextStyle underline = TextStyle.Underline;
    textBuilder.pushSpan(new UnderlineSpan());
    // Only the privacy-policy words get the color, underline and click; the two styleStyle calls
    // close the spans (the click with the underline) in reverse order of the push calls.
    textBuilder.pushClick(textPrivacyDescription, new PolicyLinkAction(presenter, 5));
    textBuilder.appendRes(R.string.common_privacy_policy);
    textBuilder.applyStyle(underline);
    textBuilder.applyStyle(TextStyle.TextColor);
    // The space and the closing text are appended after both spans are closed, so they stay plain.
    textBuilder.append(" ");
    textBuilder.appendRes(R.string.setup_accessibility_dialog_privacy_description_end);
    textPrivacyDescription.setText(textBuilder.build());
    // Close and disagree both get a DismissDialogClickListener, with selectors 0 and 1. Only agree
    // gets an ActionClickListener holding the presenter's fragment.
    dialog.findViewById(R.id.image_close).setOnClickListener(new DismissDialogClickListener(dialog, 0));
    dialog.findViewById(R.id.button_agree).setOnClickListener(new ActionClickListener(dialog, fragment, 1));
    dialog.findViewById(R.id.button_disagree).setOnClickListener(new DismissDialogClickListener(dialog, 1));
    // The event is sent as soon as the dialog opens, before the user chooses agree or disagree.
    AnalyticsTracker tracker = presenter.getServices();
    AnalyticsTracker.trackEvent(tracker, "Setup accessibility open settings click", null, false, 126);
  }

  @Override public final void clearViews() {
    // The player is released before it is detached, because getPlayer() returns null afterwards.
    // requireNonNull throws if no player is attached, for example on a second call.
    requireNonNull(viewVideo.getPlayer()).release();
    viewVideo.setPlayer(null);
    super.clearViews();
  }

  @Override public final void start() {
    super.start();
    // Fails fast if start runs after clearViews has detached the player.
    Player player = viewVideo.getPlayer();
    requireNonNull(player);
    // Resume only when the player is ready and the video is already shown
    if (player.getPlaybackState() == Player.STATE_READY && !player.isPlaying() && viewVideo.getAlpha() == 1) {
      player.play();
    }
  }

  @Override public final void stop() {
    super.stop();
    // Cancelling first keeps a running fade from overwriting the alpha. Forcing 1 lets the next
    // start() pass its alpha check and resume the clip once the player is ready.
    viewVideo.animate().cancel();
    viewVideo.setAlpha(1);
    Player player = viewVideo.getPlayer();
    requireNonNull(player);
    // Pausing keeps the playback position, so start() continues the clip from there.
    player.pause();
  }
}

/*
 * Connects SetupAppearOnTopFragment to its inflated layout. The constructor finds the six views by
 * id, casts them into the fragment's fields and sets listeners on the back and open-settings
 * views; unbind nulls those fields and removes both listeners. The clickable views are kept here
 * so unbind can still reach them.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.AspectRatioLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;

import app.animation.SetupAppearOnTopAction;

import butterknife.internal.Utils;

public final class SetupAppearOnTopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which checks it to reject a second call.
   */
  public SetupAppearOnTopFragment target;

  public View imageBackView;

  public View openSettingsView;

  public SetupAppearOnTopFragment_ViewBinding(final SetupAppearOnTopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used only in that
    // message.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
    target.imageBack = (ImageView) Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // SetupAppearOnTopAction gets the fragment with selector 0 for back and selector 1 for open
    // settings.
    view.setOnClickListener(new SetupAppearOnTopAction(target, 0));
    target.textStep = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_step, "field 'textStep'"),
        R.id.text_step, "field 'textStep'", TextView.class);
    target.viewVideo = (PlayerView) Utils.castView(Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'"),
        R.id.view_video, "field 'viewVideo'", PlayerView.class);
    target.viewVideoParent = (AspectRatioLayout) Utils.castView(
        Utils.findRequiredView(source, R.id.view_video_parent, "field 'viewVideoParent'"),
        R.id.view_video_parent, "field 'viewVideoParent'", AspectRatioLayout.class);
    target.textDescriptionBottom = (TextView) Utils.castView(
        Utils.findRequiredView(source, R.id.text_description_bottom, "field 'textDescriptionBottom'"),
        R.id.text_description_bottom, "field 'textDescriptionBottom'", TextView.class);
    // No cast here, because viewOpenSettings is a plain View field.
    view = Utils.findRequiredView(source, R.id.view_open_settings, "field 'viewOpenSettings' and method 'onOpenSettingsClicked'");
    target.viewOpenSettings = view;
    openSettingsView = view;
    view.setOnClickListener(new SetupAppearOnTopAction(target, 1));
  }

  @Override public final void unbind() {
    SetupAppearOnTopFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, fragment code that touches the view fields would see null.
    target.imageBack = null;
    target.textStep = null;
    target.viewVideo = null;
    target.viewVideoParent = null;
    target.textDescriptionBottom = null;
    target.viewOpenSettings = null;

    // The saved views are used here because the fragment's fields are already null.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    openSettingsView.setOnClickListener(null);
    openSettingsView = null;
  }
}

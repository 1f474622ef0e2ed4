/*
 * Connects SetupAccessibilityFragment to its inflated layout. The constructor finds the six views
 * by id, casts them into the fragment's fields and sets click listeners on the back and
 * open-settings views; unbind undoes all of it. The two clickable views are also kept in this
 * class, so unbind can remove their listeners after the fragment's fields are nulled.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.AspectRatioLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;

import app.animation.SetupAccessibilityAction;

import butterknife.internal.Utils;

public final class SetupAccessibilityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  public SetupAccessibilityFragment target;

  public View imageBackView;

  public View openSettingsView;

  public SetupAccessibilityFragment_ViewBinding(final SetupAccessibilityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
    target.imageBack = (ImageView) Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // SetupAccessibilityAction gets the fragment and selector 0 here, and selector 1 for open
    // settings.
    view.setOnClickListener(new SetupAccessibilityAction(target, 0));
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
    // viewOpenSettings is declared as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view_open_settings, "field 'viewOpenSettings' and method 'onOpenSettingsClicked'");
    target.viewOpenSettings = view;
    openSettingsView = view;
    view.setOnClickListener(new SetupAccessibilityAction(target, 1));
  }

  @Override public final void unbind() {
    SetupAccessibilityFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code that uses them must not
    // run after unbind.
    target.imageBack = null;
    target.textStep = null;
    target.viewVideo = null;
    target.viewVideoParent = null;
    target.textDescriptionBottom = null;
    target.viewOpenSettings = null;

    // Listeners are removed through the saved views, because the fragment fields were nulled
    // above.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    openSettingsView.setOnClickListener(null);
    openSettingsView = null;
  }
}

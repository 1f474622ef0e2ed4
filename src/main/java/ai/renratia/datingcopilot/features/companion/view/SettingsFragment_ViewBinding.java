/*
 * Binds a SettingsFragment to its layout. The arrow and the notifications switch become fragment
 * fields, and the auto open and notification rows get SettingsFragmentAction listeners with
 * indices 0 and 1. Required-view checks throw at construction if an id is missing or a view has
 * the wrong type. unbind may run only once, and it clears both fields and both listeners.
 */
package ai.renratia.datingcopilot.features.companion.view;

import android.view.View;
import android.widget.ImageView;

import ai.renratia.datingcopilot.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.animation.SettingsFragmentAction;

public final class SettingsFragment_ViewBinding implements Unbinder {
  public SettingsFragment target;

  /**
   * The rows have no field on the fragment, so they are kept here only so unbind can detach their
   * listeners.
   */
  public View autoOpenView;

  public View notificationView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.imageArrow = (ImageView) Utils.castView(
        Utils.findRequiredView(source, R.id.image_arrow, "field 'imageArrow'"),
        R.id.image_arrow,
        "field 'imageArrow'",
        ImageView.class
    );
    target.switchNotifications = (MaterialSwitch) Utils.castView(
        Utils.findRequiredView(source, R.id.switch_notifications, "field 'switchNotifications'"),
        R.id.switch_notifications,
        "field 'switchNotifications'",
        MaterialSwitch.class
    );
    view = Utils.findRequiredView(source, R.id.view_auto_open, "method 'onAutoOpenClicked'");
    this.autoOpenView = view;
    // Index 0 goes with onAutoOpenClicked and index 1 with onNotificationsClicked, as the lookup
    // strings name them.
    view.setOnClickListener(new SettingsFragmentAction(target, 0));
    view = Utils.findRequiredView(source, R.id.view_notification, "method 'onNotificationsClicked'");
    this.notificationView = view;
    view.setOnClickListener(new SettingsFragmentAction(target, 1));
  }

  @Override
  public final void unbind() {
    final var target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.imageArrow = null;
    target.switchNotifications = null;

    this.autoOpenView.setOnClickListener(null);
    this.autoOpenView = null;
    this.notificationView.setOnClickListener(null);
    this.notificationView = null;
  }
}

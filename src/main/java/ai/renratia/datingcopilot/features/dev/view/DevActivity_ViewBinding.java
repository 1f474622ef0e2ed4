/*
 * Binds DevActivity's five text fields and its two copy buttons to views inside the given source
 * view, and undoes that in unbind. The constructor looks up each id, casts the text views to
 * TextView, and keeps both button views so their click listeners can be removed later. unbind may
 * run only once; a second call throws.
 */
package ai.renratia.datingcopilot.features.dev.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import clicks.DispatchClickListener;

import butterknife.internal.Utils;

public final class DevActivity_ViewBinding implements Unbinder {
  public DevActivity target;

  public View deviceIdCopyButton;

  public View uuidCopyButton;

  public DevActivity_ViewBinding(DevActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is missing, naming the field in the message, and
    // castView fails when the view has another type.
    target.textAbTestName = Utils.castView(Utils.findRequiredView(source, R.id.text_ab_test_name, "field 'textAbTestName'"), R.id.text_ab_test_name, "field 'textAbTestName'", TextView.class);
    target.textAbTestVariation = Utils.castView(Utils.findRequiredView(source, R.id.text_ab_test_variation, "field 'textAbTestVariation'"), R.id.text_ab_test_variation, "field 'textAbTestVariation'", TextView.class);
    target.textVersionName = Utils.castView(Utils.findRequiredView(source, R.id.text_version_name, "field 'textVersionName'"), R.id.text_version_name, "field 'textVersionName'", TextView.class);
    target.textUuid = Utils.castView(Utils.findRequiredView(source, R.id.text_uuid, "field 'textUuid'"), R.id.text_uuid, "field 'textUuid'", TextView.class);
    target.textDeviceId = Utils.castView(Utils.findRequiredView(source, R.id.text_device_id, "field 'textDeviceId'"), R.id.text_device_id, "field 'textDeviceId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_device_id_copy, "method 'onDeviceIdCopyClicked'");
    deviceIdCopyButton = view;
    // Both buttons get a DispatchClickListener on the same target; the two listeners differ only
    // in the second argument, 0 here and 1 for the uuid button.
    view.setOnClickListener(new DispatchClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.button_uuid_copy, "method 'onUuidCopyClicked'");
    uuidCopyButton = view;
    view.setOnClickListener(new DispatchClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    DevActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAbTestName = null;
    target.textAbTestVariation = null;
    target.textVersionName = null;
    target.textUuid = null;
    target.textDeviceId = null;

    // Removing the listeners stops the button views from holding on to the activity.
    deviceIdCopyButton.setOnClickListener(null);
    deviceIdCopyButton = null;
    uuidCopyButton.setOnClickListener(null);
    uuidCopyButton = null;
  }
}

/*
 * Looks up three views of a SubscriptionsLayout in a source view by resource id and stores them in
 * its fields, then clears those fields again on unbind; unbind is valid once per binding.
 */
package ai.renratia.datingcopilot.features.companion.view;

import butterknife.internal.Utils;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

public final class SubscriptionsLayout_ViewBinding implements Unbinder {
  public SubscriptionsLayout target;

  public SubscriptionsLayout_ViewBinding(SubscriptionsLayout target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing from source, naming the quoted field in its
    // error.
    target.imageBack = (ImageView) Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.viewHeader = Utils.findRequiredView(source, R.id.view_header, "field 'viewHeader'");
    target.viewPlans = Utils.findRequiredView(source, R.id.view_plans, "field 'viewPlans'");
  }

  @Override
  public final void unbind() {
    SubscriptionsLayout target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.viewHeader = null;
    target.viewPlans = null;
  }
}

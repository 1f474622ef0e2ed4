/*
 * Binds OnboardingLayout's seven child fields to views found in the source by id, and sets them
 * all to null in unbind. Five views are cast to their declared types; the get-started view and the
 * bottom gradient are stored as plain Views. No click listeners are set, so unbind only clears
 * fields, and it throws if called twice.
 */
package ai.renratia.datingcopilot.features.onboarding.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class OnboardingLayout_ViewBinding implements Unbinder {
  public OnboardingLayout target;

  public OnboardingLayout_ViewBinding(OnboardingLayout target, View source) {
    this.target = target;

    // findRequiredView fails with the field's name when an id is absent; castView fails when the
    // view has another type.
    target.viewBackground = Utils.castView(Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'"), R.id.view_background, "field 'viewBackground'", ViewGroup.class);
    target.viewVideo = Utils.castView(Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'"), R.id.view_video, "field 'viewVideo'", PlayerView.class);
    target.imageTopBubbles = Utils.castView(Utils.findRequiredView(source, R.id.image_top_bubbles, "field 'imageTopBubbles'"), R.id.image_top_bubbles, "field 'imageTopBubbles'", ImageView.class);
    target.imageLogo = Utils.castView(Utils.findRequiredView(source, R.id.image_logo, "field 'imageLogo'"), R.id.image_logo, "field 'imageLogo'", ImageView.class);
    // Stored without a cast because the field is declared as View.
    target.viewGetStarted = Utils.findRequiredView(source, R.id.view_get_started, "field 'viewGetStarted'");
    target.textTerms = Utils.castView(Utils.findRequiredView(source, R.id.text_terms, "field 'textTerms'"), R.id.text_terms, "field 'textTerms'", TextView.class);
    target.viewBottomGradient = Utils.findRequiredView(source, R.id.view_bottom_gradient, "field 'viewBottomGradient'");
  }

  @Override
  public final void unbind() {
    OnboardingLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated call hits the exception above.
    this.target = null;

    target.viewBackground = null;
    target.viewVideo = null;
    target.imageTopBubbles = null;
    target.imageLogo = null;
    target.viewGetStarted = null;
    target.textTerms = null;
    target.viewBottomGradient = null;
  }
}

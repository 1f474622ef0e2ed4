/*
 * Binds OnboardingFragment's video, its two images and its terms text to views in the source, and
 * sends the get-started view's clicks to a ClickDispatchAction. The get-started view is kept only
 * so unbind can remove its listener. unbind then clears every bound field and refuses a second
 * call.
 */
package ai.renratia.datingcopilot.features.onboarding.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;

import app.animation.ClickDispatchAction;

import butterknife.internal.Utils;

public final class OnboardingFragment_ViewBinding implements Unbinder {
  public OnboardingFragment target;

  public View getStartedView;

  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, and the message names the field.
    target.viewVideo = Utils.castView(Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'"), R.id.view_video, "field 'viewVideo'", PlayerView.class);
    target.imageTopBubbles = Utils.castView(Utils.findRequiredView(source, R.id.image_top_bubbles, "field 'imageTopBubbles'"), R.id.image_top_bubbles, "field 'imageTopBubbles'", ImageView.class);
    target.imageLogo = Utils.castView(Utils.findRequiredView(source, R.id.image_logo, "field 'imageLogo'"), R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.textTerms = Utils.castView(Utils.findRequiredView(source, R.id.text_terms, "field 'textTerms'"), R.id.text_terms, "field 'textTerms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_get_started, "method 'onGetStartedClicked'");
    getStartedView = view;
    // The listener is given this binding as well as the target fragment.
    view.setOnClickListener(new ClickDispatchAction(this, target, 7));
  }

  @Override
  public final void unbind() {
    OnboardingFragment target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewVideo = null;
    target.imageTopBubbles = null;
    target.imageLogo = null;
    target.textTerms = null;

    // Removing the listener stops the get-started view from holding on to the fragment.
    getStartedView.setOnClickListener(null);
    getStartedView = null;
  }
}

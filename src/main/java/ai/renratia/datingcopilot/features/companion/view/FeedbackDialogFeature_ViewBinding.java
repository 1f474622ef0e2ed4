/*
 * Connects a FeedbackDialogFeature to an inflated dialog view in the Butter Knife style. The
 * constructor looks up each required view, casts it into the target's fields and installs click
 * listeners, and unbind undoes all of it. findRequiredView and castView throw, naming the field in
 * the message, when an id is missing or has the wrong type, so the layout must contain all five
 * ids. An instance can be unbound only once, and the nulled target marks it as spent.
 */
package ai.renratia.datingcopilot.features.companion.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.EditTextEx;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.animation.FeedbackDialogAction;

public final class FeedbackDialogFeature_ViewBinding implements Unbinder {
  public FeedbackDialogFeature target;

  /**
   * Kept so unbind can detach the submit listener; closeView likewise exists only here, with no
   * matching field on the target.
   */
  public View submitView;

  public View closeView;

  public FeedbackDialogFeature_ViewBinding(final FeedbackDialogFeature target, View source) {
    this.target = target;

    View view;
    target.editFeedback = (EditTextEx) Utils.castView(
        Utils.findRequiredView(source, R.id.edit_feedback, "field 'editFeedback'"),
        R.id.edit_feedback,
        "field 'editFeedback'",
        EditTextEx.class
    );
    target.textTitle = (TextView) Utils.castView(
        Utils.findRequiredView(source, R.id.text_title, "field 'textTitle'"),
        R.id.text_title,
        "field 'textTitle'",
        TextView.class
    );
    target.textDescription = (TextView) Utils.castView(
        Utils.findRequiredView(source, R.id.text_description, "field 'textDescription'"),
        R.id.text_description,
        "field 'textDescription'",
        TextView.class
    );
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onSubmitClicked'");
    target.buttonSubmit = (Button) Utils.castView(
        view,
        R.id.button_submit,
        "field 'buttonSubmit'",
        Button.class
    );
    this.submitView = view;
    // The second argument tells the two listeners apart: 0 for the submit button and 1 for the
    // close image, matching the handlers named in the lookup strings.
    view.setOnClickListener(new FeedbackDialogAction(target, 0));
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onCloseClicked'");
    this.closeView = view;
    view.setOnClickListener(new FeedbackDialogAction(target, 1));
  }

  @Override
  public final void unbind() {
    final var target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    // Clearing target first means a second unbind hits the check above and throws.
    this.target = null;

    target.editFeedback = null;
    target.textTitle = null;
    target.textDescription = null;
    target.buttonSubmit = null;

    // Listeners are removed because they were built with the target and would otherwise keep
    // referencing it from the views.
    this.submitView.setOnClickListener(null);
    this.submitView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
  }
}

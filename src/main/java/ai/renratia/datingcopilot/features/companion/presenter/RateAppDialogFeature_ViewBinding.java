/*
 * Connects the yes and no buttons of the rate dialog's layout to the feature through
 * RateAppClickListener, with index 0 for yes and 1 for no. unbind detaches both listeners and can
 * succeed only once.
 */
package ai.renratia.datingcopilot.features.companion.presenter;

import ai.renratia.datingcopilot.R;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.companion.onboarding.RateAppClickListener;

public final class RateAppDialogFeature_ViewBinding implements Unbinder {
    public RateAppDialogFeature target;
    public View yesButton;
    public View noButton;

    public RateAppDialogFeature_ViewBinding(RateAppDialogFeature target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks the id, and its message names the handler
        // the view was meant for.
        View view = Utils.findRequiredView(source, R.id.button_yes, "method 'onYesClicked'");
        yesButton = view;
        view.setOnClickListener(new RateAppClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.button_no, "method 'onNoClicked'");
        noButton = view;
        view.setOnClickListener(new RateAppClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Target is cleared before the views, so a second unbind hits the guard above instead of
        // touching already-nulled views.
        target = null;

        yesButton.setOnClickListener(null);
        yesButton = null;
        noButton.setOnClickListener(null);
        noButton = null;
    }
}

/*
 * Wires the continue view of SubscriptionSuccessFragment into its field and sends clicks on it
 * through a ClickDispatchAction. unbind clears the field and the listener, and it can run only
 * once.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.animation.ClickDispatchAction;

public final class SubscriptionSuccessFragment_ViewBinding implements Unbinder {
    public SubscriptionSuccessFragment target;
    public View continueView;

    public SubscriptionSuccessFragment_ViewBinding(final SubscriptionSuccessFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.view_continue, "field 'viewContinue' and method 'onContinueClicked'");
        target.viewContinue = view;
        this.continueView = view;
        // The number 5 separates this ClickDispatchAction use from the 3 and 4 used in the other
        // bindings.
        view.setOnClickListener(new ClickDispatchAction(this, target, 5));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        SubscriptionSuccessFragment target = this.target;
        // target is nulled below, so a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewContinue = null;
        this.continueView.setOnClickListener(null);
        this.continueView = null;
    }
}

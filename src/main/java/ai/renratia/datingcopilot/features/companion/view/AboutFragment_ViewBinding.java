/*
 * Attaches click listeners to the policy and terms texts of the about layout, using
 * AboutClickAction with index 0 for policy and 1 for terms. Unlike some bindings, it fills no
 * fields in the fragment. unbind detaches both listeners and throws if called again.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.animation.AboutClickAction;

public final class AboutFragment_ViewBinding implements Unbinder {
    public AboutFragment target;
    public View policyText;
    public View termsText;

    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        this.target = target;

        // Both views are required; a layout without either id fails here with a message naming the
        // intended handler.
        View view = Utils.findRequiredView(source, R.id.text_policy, "method 'onPolicyClicked'");
        policyText = view;
        view.setOnClickListener(new AboutClickAction(target, 0));
        view = Utils.findRequiredView(source, R.id.text_terms, "method 'onTermsClicked'");
        termsText = view;
        view.setOnClickListener(new AboutClickAction(target, 1));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Target is nulled first, so a repeated unbind throws at the guard instead of
        // dereferencing cleared views.
        target = null;

        policyText.setOnClickListener(null);
        policyText = null;
        termsText.setOnClickListener(null);
        termsText = null;
    }
}

/*
 * Binds view_continue both to the fragment's viewContinue field and to a click listener,
 * ClickDispatchAction with index 0, for continue. unbind clears the field and the listener and
 * throws if called twice.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.animation.ClickDispatchAction;

public final class AppUnlockedFragment_ViewBinding implements Unbinder {
    public AppUnlockedFragment target;
    public View continueView;

    public AppUnlockedFragment_ViewBinding(AppUnlockedFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.view_continue, "field 'viewContinue' and method 'onContinueClicked'");
        // The fragment's field is filled here, before onViewReady reads it to run the fade-in.
        target.viewContinue = view;
        continueView = view;
        view.setOnClickListener(new ClickDispatchAction(this, target, 0));
    }

    @Override
    public final void unbind() {
        AppUnlockedFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // After unbind, code reading viewContinue through the fragment's checks throws instead of
        // using a detached view.
        target.viewContinue = null;

        continueView.setOnClickListener(null);
        continueView = null;
    }
}

/*
 * Wires SetupTryAppsFragment's trial counter, title, list and continue view into its fields. It
 * also sends clicks on the continue view through a ClickDispatchAction. The binding keeps the
 * continue view so unbind can detach that listener after it clears the four fields. unbind can run
 * only once.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.animation.ClickDispatchAction;

public final class SetupTryAppsFragment_ViewBinding implements Unbinder {
    public SetupTryAppsFragment target;
    public View continueView;

    public SetupTryAppsFragment_ViewBinding(final SetupTryAppsFragment target, View source) {
        this.target = target;
        target.viewTrial24HoursCounter = (Trial24HoursCounterView) Utils.castView(Utils.findRequiredView(source, R.id.view_trial_counter, "field 'viewTrial24HoursCounter'"), R.id.view_trial_counter, "field 'viewTrial24HoursCounter'", Trial24HoursCounterView.class);
        target.textTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'", TextView.class);
        target.list = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'", RecyclerView.class);
        // view_continue is both a field and the click target, so one lookup fills both and its
        // description names both.
        View view = Utils.findRequiredView(source, R.id.view_continue, "field 'viewContinue' and method 'onContinueClicked'");
        target.viewContinue = view;
        this.continueView = view;
        // The number 4 tells this ClickDispatchAction use apart from the 3 in the row binding and
        // the 5 in the subscription-success binding.
        view.setOnClickListener(new ClickDispatchAction(this, target, 4));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        SetupTryAppsFragment target = this.target;
        // target is nulled right after this check, so calling unbind twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewTrial24HoursCounter = null;
        target.textTitle = null;
        target.list = null;
        target.viewContinue = null;
        // Detaching the listener stops the view from keeping a reference to the fragment through
        // the click action.
        this.continueView.setOnClickListener(null);
        this.continueView = null;
    }
}

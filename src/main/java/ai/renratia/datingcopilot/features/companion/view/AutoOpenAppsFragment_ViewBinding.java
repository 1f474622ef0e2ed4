/*
 * Binds button_add_other both to the fragment's buttonAddOther field and to a click listener,
 * ClickDispatchAction with index 2. It also fills the list field, with no listener. unbind clears
 * both fields and the button's listener, and a second call throws.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.animation.ClickDispatchAction;

public final class AutoOpenAppsFragment_ViewBinding implements Unbinder {
    public AutoOpenAppsFragment target;
    public View addOtherView;

    public AutoOpenAppsFragment_ViewBinding(AutoOpenAppsFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.button_add_other, "field 'buttonAddOther' and method 'onAddOtherClicked'");
        // castView requires a Button here, and the same view is then kept so its listener can be
        // removed on unbind.
        target.buttonAddOther = (Button) Utils.castView(view, R.id.button_add_other, "field 'buttonAddOther'", Button.class);
        addOtherView = view;
        view.setOnClickListener(new ClickDispatchAction(this, target, 2));
        // The list has no click binding; it is stored only in the fragment's list field, which
        // onViewReady reads.
        view = Utils.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (RecyclerView) Utils.castView(view, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        AutoOpenAppsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.buttonAddOther = null;
        target.list = null;

        // The listener is removed from the view kept here, since the fragment's field was already
        // cleared.
        addOtherView.setOnClickListener(null);
        addOtherView = null;
    }
}

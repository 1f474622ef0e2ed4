/*
 * Fills the view holder's logo, title and switch fields from the row layout and makes the whole
 * row clickable. The row view is kept only in this binding, so unbind can remove its listener.
 * unbind clears the three holder fields and the listener, and a second call throws.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.animation.ClickDispatchAction;

public final class AutoOpenAppsAdapter$AppViewHolder_ViewBinding implements Unbinder {
    public AutoOpenAppsAdapter$AppViewHolder target;
    public View itemView;

    public AutoOpenAppsAdapter$AppViewHolder_ViewBinding(final AutoOpenAppsAdapter$AppViewHolder target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.image_logo, "field 'imageLogo'");
        // castView throws if the view under image_logo is not an ImageView, and its message names
        // the field.
        target.imageLogo = (ImageView) Utils.castView(view, R.id.image_logo, "field 'imageLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.text_title, "field 'textTitle'");
        target.textTitle = (TextView) Utils.castView(view, R.id.text_title, "field 'textTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.switch_enable, "field 'switchEnable'");
        // The switch must be a MaterialSwitch, because the holder's toggle and its getter use that
        // type.
        target.switchEnable = (MaterialSwitch) Utils.castView(view, R.id.switch_enable, "field 'switchEnable'", MaterialSwitch.class);
        // The row's own view, view_item, takes the click and is not stored in the holder.
        view = Utils.findRequiredView(source, R.id.view_item, "method 'onAppClicked'");
        itemView = view;
        // Each binding here that uses ClickDispatchAction passes its own index: 0 for the continue
        // view, 1 for this row and 2 for the add-other button.
        view.setOnClickListener(new ClickDispatchAction(this, target, 1));
    }

    @Override
    public final void unbind() {
        AutoOpenAppsAdapter$AppViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.imageLogo = null;
        target.textTitle = null;
        // After this, the holder's getSwitchEnable throws instead of returning a detached switch.
        target.switchEnable = null;

        itemView.setOnClickListener(null);
        itemView = null;
    }
}

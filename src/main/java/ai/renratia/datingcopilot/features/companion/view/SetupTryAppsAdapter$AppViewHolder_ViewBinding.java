/*
 * Wires a "try apps" row into its holder. It fills imageLogo and textTitle and sends clicks on
 * view_item through a ClickDispatchAction. unbind then clears the fields and the listener, and it
 * can run only once.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.animation.ClickDispatchAction;

public final class SetupTryAppsAdapter$AppViewHolder_ViewBinding implements Unbinder {
    public SetupTryAppsAdapter$AppViewHolder target;
    /**
     * Kept only so unbind can remove its click listener.
     */
    public View appItemView;

    public SetupTryAppsAdapter$AppViewHolder_ViewBinding(final SetupTryAppsAdapter$AppViewHolder target, View source) {
        this.target = target;
        target.imageLogo = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.image_logo, "field 'imageLogo'"), R.id.image_logo, "field 'imageLogo'", ImageView.class);
        target.textTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.view_item, "method 'onAppClicked'");
        this.appItemView = view;
        // ClickDispatchAction gets this binding, the holder and the number 3, which tells it apart
        // from the uses with 4 and 5 in the other bindings here.
        view.setOnClickListener(new ClickDispatchAction(this, target, 3));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        SetupTryAppsAdapter$AppViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imageLogo = null;
        target.textTitle = null;
        this.appItemView.setOnClickListener(null);
        this.appItemView = null;
    }
}

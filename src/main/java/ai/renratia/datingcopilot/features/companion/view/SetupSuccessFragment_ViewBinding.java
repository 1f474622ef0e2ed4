/*
 * Wires a setup-success screen's views into a SetupSuccessFragment and removes that wiring again
 * in unbind. The constructor finds each view by id under the source view and casts it to the
 * field's type. The permission-needed text and the activate view also get SetupSuccessClickAction
 * listeners, with 0 and 1 as the second argument. The binding keeps those two views so unbind can
 * detach their listeners after it clears the fragment's fields. unbind works once per binding.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import ui.SetupSuccessClickAction;

public final class SetupSuccessFragment_ViewBinding implements Unbinder {
    public SetupSuccessFragment target;
    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    public View permissionNeededView;
    public View activateView;

    public SetupSuccessFragment_ViewBinding(final SetupSuccessFragment target, View source) {
        this.target = target;
        target.viewTrial24HoursCounter = (Trial24HoursCounterView) Utils.castView(Utils.findRequiredView(source, R.id.view_trial_counter, "field 'viewTrial24HoursCounter'"), R.id.view_trial_counter, "field 'viewTrial24HoursCounter'", Trial24HoursCounterView.class);
        target.scroll = (NestedScrollView) Utils.castView(Utils.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.imageNotificationCheckmark = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.image_notification_checkmark, "field 'imageNotificationCheckmark'"), R.id.image_notification_checkmark, "field 'imageNotificationCheckmark'", ImageView.class);
        // One lookup serves two uses, a TextView field and a click target, so the description used
        // in error messages names both.
        View view = Utils.findRequiredView(source, R.id.text_permission_needed, "field 'textPermissionNeeded' and method 'onPermissionNeededClicked'");
        target.textPermissionNeeded = (TextView) Utils.castView(view, R.id.text_permission_needed, "field 'textPermissionNeeded'", TextView.class);
        this.permissionNeededView = view;
        // The integer tells this listener apart from the one on the activate view, which gets 1.
        view.setOnClickListener(new SetupSuccessClickAction(target, 0));
        target.textActivate = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_activate, "field 'textActivate'"), R.id.text_activate, "field 'textActivate'", TextView.class);
        target.textSettings = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_settings, "field 'textSettings'"), R.id.text_settings, "field 'textSettings'", TextView.class);
        // view_activate is only a click target; no field on the fragment receives it.
        View view2 = Utils.findRequiredView(source, R.id.view_activate, "method 'onActivateClicked'");
        this.activateView = view2;
        view2.setOnClickListener(new SetupSuccessClickAction(target, 1));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        SetupSuccessFragment target = this.target;
        // this.target is nulled below before anything else, so a second unbind fails here instead
        // of clearing a fragment that is already unbound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewTrial24HoursCounter = null;
        target.scroll = null;
        target.imageNotificationCheckmark = null;
        target.textPermissionNeeded = null;
        target.textActivate = null;
        target.textSettings = null;
        // Removing the listeners stops these views from holding click actions that refer to the
        // fragment after unbind.
        this.permissionNeededView.setOnClickListener(null);
        this.permissionNeededView = null;
        this.activateView.setOnClickListener(null);
        this.activateView = null;
    }
}

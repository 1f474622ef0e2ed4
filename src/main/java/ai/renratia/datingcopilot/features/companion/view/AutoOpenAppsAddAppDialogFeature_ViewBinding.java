/*
 * Fills the add-app dialog's two text fields and submit button from the dialog view, with type
 * checks and no listeners. unbind nulls the three fields, so the feature holds no views after the
 * dialog closes. unbind can run only once, and a second call throws.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.EditTextEx;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public final class AutoOpenAppsAddAppDialogFeature_ViewBinding implements Unbinder {
    public AutoOpenAppsAddAppDialogFeature target;

    public AutoOpenAppsAddAppDialogFeature_ViewBinding(AutoOpenAppsAddAppDialogFeature target, View source) {
        this.target = target;

        // Each lookup requires the id to be present. castView then requires the type, here
        // EditTextEx, and fails with a message naming the field otherwise.
        View view = Utils.findRequiredView(source, R.id.edit_app_name, "field 'editAppName'");
        target.editAppName = (EditTextEx) Utils.castView(view, R.id.edit_app_name, "field 'editAppName'", EditTextEx.class);
        view = Utils.findRequiredView(source, R.id.edit_store_link, "field 'editStoreLink'");
        target.editStoreLink = (EditTextEx) Utils.castView(view, R.id.edit_store_link, "field 'editStoreLink'", EditTextEx.class);
        view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit'");
        // The submit button must be a Button; only the field is bound, so no click handling is set
        // up here.
        target.buttonSubmit = (Button) Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    }

    @Override
    public final void unbind() {
        AutoOpenAppsAddAppDialogFeature target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Target is nulled before its fields, so a repeated unbind throws at the guard.
        this.target = null;

        target.editAppName = null;
        target.editStoreLink = null;
        target.buttonSubmit = null;
    }
}

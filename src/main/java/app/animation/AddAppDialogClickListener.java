/*
 * Handles clicks from the add-app dialog: mode 0 closes the dialog through the feature, and any
 * other mode passes the click to the feature's add-app logic as a submit.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsAddAppDialogFeature;

import android.view.View;

import runtime.ParamsKt;

public final class AddAppDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AutoOpenAppsAddAppDialogFeature feature;

    public AddAppDialogClickListener(AutoOpenAppsAddAppDialogFeature autoOpenAppsAddAppDialogFeature, int mode) {
        this.mode = mode;
        this.feature = autoOpenAppsAddAppDialogFeature;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The mode is fixed when the listener is built, so one class serves both the close and the
        // submit buttons. Only 0 has its own branch; every other value submits.
        switch (this.mode) {
            case 0:
                AutoOpenAppsAddAppDialogFeature autoOpenAppsAddAppDialogFeature = this.feature;
                ParamsKt.checkNotNullParameter(autoOpenAppsAddAppDialogFeature, "this$0");
                autoOpenAppsAddAppDialogFeature.dismissDialog();
                return;
            default:
                AutoOpenAppsAddAppDialogFeature dialogFeature = this.feature;
                ParamsKt.checkNotNullParameter(dialogFeature, "this$0");
                dialogFeature.autoOpenAppsAddAppFeature.onSubmitClicked();
                return;
        }
    }
}

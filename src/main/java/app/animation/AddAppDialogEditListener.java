/*
 * Keeps the add-app dialog's submit button in step with its name field, and lets the keyboard's
 * done key submit. Mode 0 acts only on text changes and enables submit while the name is not
 * empty. Mode 1 acts only on editor actions. Any other callback for a mode returns without doing
 * anything. Both paths read the feature's buttonSubmit and editAppName, which must already be set
 * when the listener fires.
 */
package app.animation;

import ai.renratia.datingcopilot.features.common.view.EditTextEx;
import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsAddAppDialogFeature;
import listeners.EditTextListener;
import runtime.ParamsKt;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public final class AddAppDialogEditListener extends EditTextListener {
    public final int mode;
    public final AutoOpenAppsAddAppDialogFeature feature;

    public AddAppDialogEditListener(AutoOpenAppsAddAppDialogFeature autoOpenAppsAddAppDialogFeature, int mode) {
        super();
        this.mode = mode;
        this.feature = autoOpenAppsAddAppDialogFeature;
    }

    @Override
    public final void afterTextChanged(EditText editText) {
        switch (this.mode) {
            case 0:
                ParamsKt.checkNotNullParameter(editText, "edit");
                View buttonSubmit = this.feature.buttonSubmit;
                if (buttonSubmit == null) {
                    ParamsKt.throwUninitializedPropertyAccessException("buttonSubmit");
                    throw null;
                } else {
                    EditTextEx editAppName = this.feature.editAppName;
                    if (editAppName != null) {
                        // Submit is enabled for any non-empty name. For example, typing "a" gives
                        // length 1 and enables the button, and clearing the field gives length 0
                        // and disables it.
                        buttonSubmit.setEnabled(String.valueOf(editAppName.getText()).length() > 0);
                        return;
                    } else {
                        ParamsKt.throwUninitializedPropertyAccessException("editAppName");
                        throw null;
                    }
                }
            default:
                return;
        }
    }

    @Override
    public final void onEditorAction(EditTextEx editTextEx, int actionId) {
        switch (this.mode) {
            case 1:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AutoOpenAppsAddAppDialogFeature autoOpenAppsAddAppDialogFeature = this.feature;
                    View buttonSubmit = autoOpenAppsAddAppDialogFeature.buttonSubmit;
                    if (buttonSubmit == null) {
                        ParamsKt.throwUninitializedPropertyAccessException("buttonSubmit");
                        throw null;
                    } else if (buttonSubmit.isEnabled()) {
                        autoOpenAppsAddAppDialogFeature.autoOpenAppsAddAppFeature.onSubmitClicked();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}

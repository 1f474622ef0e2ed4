/*
 * Holds the views of the add-app dialog, the app name and store link fields and the submit button,
 * which its binding class fills. It also keeps the dialog and its unbinder. dismissDialog closes
 * the dialog, releases the bindings and clears dialog, so only the first call after a show does
 * any work.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.EditTextEx;

import android.widget.Button;

import butterknife.BindView;
import butterknife.Unbinder;

import runtime.ParamsKt;

import app.companion.onboarding.PromoCodeState;

import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.AppDialog;

public final class AutoOpenAppsAddAppDialogFeature {
    public final ActivityHost activity;
    public final PromoCodeState autoOpenAppsAddAppFeature;
    @BindView(R.id.edit_app_name)
    public EditTextEx editAppName;
    @BindView(R.id.edit_store_link)
    public EditTextEx editStoreLink;
    @BindView(R.id.button_submit)
    public Button buttonSubmit;
    /**
     * Set outside this class; whenever dialog is non-null, unbinder must be as well.
     */
    public AppDialog dialog;
    public Unbinder unbinder;

    public AutoOpenAppsAddAppDialogFeature(ActivityHost activity, PromoCodeState autoOpenAppsAddAppFeature) {
        ParamsKt.checkNotNullParameter(activity, "activity");
        ParamsKt.checkNotNullParameter(autoOpenAppsAddAppFeature, "autoOpenAppsAddAppFeature");
        this.activity = activity;
        this.autoOpenAppsAddAppFeature = autoOpenAppsAddAppFeature;
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();

            // Throws if the dialog was shown without an unbinder; the dialog is already dismissed
            // by then, and dialog stays non-null.
            ParamsKt.checkNotNull(unbinder);
            unbinder.unbind();

            // Clearing dialog makes a repeat call a no-op, so unbind, which rejects a second call,
            // runs once.
            dialog = null;
        }
    }
}

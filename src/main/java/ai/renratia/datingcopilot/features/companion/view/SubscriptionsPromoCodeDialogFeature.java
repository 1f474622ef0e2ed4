/*
 * Holds the state of a promo-code dialog: the dialog itself, the Unbinder from binding its views,
 * the two bound views, the host and the promo-code state it was built with. dismissDialog closes
 * the dialog and releases the view bindings in one step, so the bound view fields must not be used
 * after it.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.EditTextEx;

import android.widget.Button;

import app.companion.onboarding.PromoCodeState;
import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.AppDialog;

import butterknife.BindView;
import butterknife.Unbinder;

import runtime.ParamsKt;

public final class SubscriptionsPromoCodeDialogFeature {

    public AppDialog dialog;
    public Unbinder unbinder;
    @BindView(R.id.edit_promo_code) public EditTextEx editPromoCode;
    @BindView(R.id.button_apply) public Button buttonApply;
    public final ActivityHost owner;
    public final PromoCodeState promoCodeFeature;

    public SubscriptionsPromoCodeDialogFeature(ActivityHost owner, PromoCodeState subscriptionsPromoCodeFeature) {
        // Only the promo-code state is null-checked; owner is stored as given.
        ParamsKt.checkParameterNotNull(subscriptionsPromoCodeFeature, "subscriptionsPromoCodeFeature");
        this.owner = owner;
        this.promoCodeFeature = subscriptionsPromoCodeFeature;
    }

    public final void dismissDialog() {
        AppDialog shown = dialog;
        // With no dialog the call does nothing; with a dialog, unbinder must already be set, since
        // checkNotNull runs before unbind.
        if (shown != null) {
            shown.dismiss();
            Unbinder binder = unbinder;
            ParamsKt.checkNotNull(binder);
            binder.unbind();
            // Clearing dialog keeps a repeated call from unbinding again; the binding classes here
            // throw IllegalStateException on a second unbind.
            dialog = null;
        }
    }
}

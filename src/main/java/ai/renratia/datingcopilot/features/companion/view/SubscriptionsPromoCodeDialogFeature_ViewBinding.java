/*
 * Binds the promo-code dialog's views into SubscriptionsPromoCodeDialogFeature and releases them
 * again. The constructor looks up the edit field and the apply button by id in the source view and
 * writes them into the target's public fields; unbind clears those fields.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.EditTextEx;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class SubscriptionsPromoCodeDialogFeature_ViewBinding implements Unbinder {
    public SubscriptionsPromoCodeDialogFeature target;

    public SubscriptionsPromoCodeDialogFeature_ViewBinding(SubscriptionsPromoCodeDialogFeature target, View source) {
        this.target = target;
        // findRequiredView and castView throw if the id is missing or the view has another type,
        // so the layout must contain both views.
        target.editPromoCode = (EditTextEx) Utils.castView(Utils.findRequiredView(source, R.id.edit_promo_code, "field 'editPromoCode'"), R.id.edit_promo_code, "field 'editPromoCode'", EditTextEx.class);
        target.buttonApply = (Button) Utils.castView(Utils.findRequiredView(source, R.id.button_apply, "field 'buttonApply'"), R.id.button_apply, "field 'buttonApply'", Button.class);
    }

    @Override
    public final void unbind() {
        SubscriptionsPromoCodeDialogFeature target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind stops at the check above and throws instead
        // of clearing twice.
        this.target = null;

        target.editPromoCode = null;
        target.buttonApply = null;
    }
}

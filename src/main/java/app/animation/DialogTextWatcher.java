/*
 * A text listener shared by two dialogs, with the owner cast according to the mode. In mode 0 the
 * owner is the feedback dialog, and text changes enable its submit button while the feedback text
 * is not empty. Any other mode treats the owner as the promo code dialog: text changes enable the
 * apply button while the code field is not empty. In mode 1 the done key also sends the entered
 * code to the promo code presenter. An owner of the wrong type for its mode fails with a
 * ClassCastException on the first callback.
 */
package app.animation;

import ai.renratia.datingcopilot.features.common.view.EditTextEx;
import ai.renratia.datingcopilot.features.companion.view.FeedbackDialogFeature;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionsPromoCodeDialogFeature;
import app.companion.onboarding.PromoCodeState;
import app.network.PromoCodeAction;
import listeners.EditTextListener;
import runtime.ParamsKt;

import android.view.View;
import android.widget.EditText;

public final class DialogTextWatcher extends EditTextListener {
    public final int mode;
    /**
     * Typed as Object because the mode decides which dialog class it is cast to.
     */
    public final Object owner;

    public DialogTextWatcher(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(EditText editText) {
        switch (this.mode) {
            case 0:
                ParamsKt.checkNotNullParameter(editText, "edit");
                View submitButton = ((FeedbackDialogFeature) this.owner).buttonSubmit;
                if (submitButton == null) {
                    ParamsKt.throwUninitializedPropertyAccessException("buttonSubmit");
                    throw null;
                } else {
                    // The button follows the feature's getFeedbackText rather than the raw field,
                    // so whatever that method returns decides the state. An empty result disables
                    // submit.
                    submitButton.setEnabled(((FeedbackDialogFeature) this.owner).getFeedbackText().length() > 0);
                    return;
                }
            default:
                ParamsKt.checkNotNullParameter(editText, "edit");
                View root = ((SubscriptionsPromoCodeDialogFeature) this.owner).buttonApply;
                if (root == null) {
                    ParamsKt.throwUninitializedPropertyAccessException("buttonApply");
                    throw null;
                } else {
                    EditTextEx root3 = ((SubscriptionsPromoCodeDialogFeature) this.owner).editPromoCode;
                    if (root3 != null) {
                        root.setEnabled(String.valueOf(root3.getText()).length() > 0);
                        return;
                    } else {
                        ParamsKt.throwUninitializedPropertyAccessException("editPromoCode");
                        throw null;
                    }
                }
        }
    }

    @Override
    public final void onEditorAction(EditTextEx editTextEx, int actionId) {
        switch (this.mode) {
            case 1:
                // 6 is the IME "done" action
                if (actionId == 6) {
                    // The code reaches the presenter through promoCodeFeature. Its target is cast
                    // to PromoCodeAction, and its dialogFeature is cast back to the promo dialog
                    // to read the field.
                    PromoCodeState promoCodeFeature = ((SubscriptionsPromoCodeDialogFeature) this.owner).promoCodeFeature;
                    PromoCodeAction presenter = (PromoCodeAction) promoCodeFeature.target;
                    EditTextEx promoCode = ((SubscriptionsPromoCodeDialogFeature) promoCodeFeature.dialogFeature).editPromoCode;
                    if (promoCode != null) {
                        String code = String.valueOf(promoCode.getText());
                        presenter.send(code);
                        return;
                    }
                    ParamsKt.throwUninitializedPropertyAccessException("editPromoCode");
                    throw null;
                }
                return;
            default:
                return;
        }
    }
}

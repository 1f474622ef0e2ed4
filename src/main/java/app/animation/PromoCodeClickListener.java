/*
 * Click listener for the promo code dialog. Index 0 submits the typed code and every other index
 * dismisses the dialog; both branches reach the dialog through the feature passed at construction.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SubscriptionsPromoCodeDialogFeature;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.network.PromoCodeAction;
import runtime.ParamsKt;
import app.companion.onboarding.PromoCodeState;

public final class PromoCodeClickListener implements View.OnClickListener {

    public final int index;
    public final SubscriptionsPromoCodeDialogFeature feature;

    public PromoCodeClickListener(SubscriptionsPromoCodeDialogFeature feature, int index) {
        this.index = index;
        this.feature = feature;
    }

    @Override
    public void onClick(View view) {
        int index = this.index;

        switch (index) {
            case 0: {
                SubscriptionsPromoCodeDialogFeature feature = this.feature;
                ParamsKt.checkNotNullParameter(feature, "this$0");
                PromoCodeState promoCodeFeature = feature.promoCodeFeature;
                // The code is sent through the promo code state's target, cast to PromoCodeAction.
                // The edit field is read from the dialog feature held on that state, not from this
                // listener's own feature.
                PromoCodeAction actionStore = (PromoCodeAction) promoCodeFeature.target;
                AppCompatEditText appCompatEditText = ((SubscriptionsPromoCodeDialogFeature)promoCodeFeature.dialogFeature).editPromoCode;
                // If the edit field has not been assigned yet, the click throws an
                // uninitialized-property error and sends nothing.
                if (appCompatEditText != null) {
                    String code = String.valueOf(appCompatEditText.getText());
                    actionStore.send(code);
                    break;
                } else {
                    ParamsKt.throwUninitializedProperty("editPromoCode");
                    throw null;
                }
            }
            default: {
                SubscriptionsPromoCodeDialogFeature feature = this.feature;
                ParamsKt.checkNotNullParameter(feature, "this$0");
                feature.dismissDialog();
                break;
            }
        }

    }
}

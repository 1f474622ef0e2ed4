/*
 * Routes a dialog's dismissal to the matching dialog feature, picked by the int kind stored with
 * the target object. For the rate-app and feedback dialogs it first calls an optional dismiss
 * callback, but only when the dialog is still held and the host activity is not being recreated
 * for a configuration change. Every branch ends by calling the target's dismissDialog.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.features.companion.presenter.RateAppDialogFeature;
import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsAddAppDialogFeature;
import ai.renratia.datingcopilot.features.companion.view.FeedbackDialogFeature;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionsPromoCodeDialogFeature;

import android.content.DialogInterface;

import callbacks.DismissCallback;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    /**
     * Selects the branch in onDismiss: 0 is the rate-app dialog, 1 the add-app dialog, 2 the
     * feedback dialog, and any other value the promo-code dialog. The target must be of the class
     * that matches kind, or the cast throws ClassCastException.
     */
    public final int kind;

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                RateAppDialogFeature rateDialog = (RateAppDialogFeature) target;
                if (rateDialog.dialog != null) {
                    RateAppController controller = rateDialog.rateAppFeature;
                    // A configuration change such as a rotation also dismisses the dialog, so the
                    // callback is skipped while the activity is being recreated.
                    if (!controller.presenter.getActivityRef().isChangingConfigurations()) {
                        DismissCallback listener = controller.dismissListener;
                        if (listener != null) {
                            listener.onDismissed();
                        }
                    }
                }

                // Runs whether or not the callback fired.
                rateDialog.dismissDialog();
                break;

            case 1:
                AutoOpenAppsAddAppDialogFeature addAppDialog = (AutoOpenAppsAddAppDialogFeature) target;
                addAppDialog.dismissDialog();
                break;

            case 2:
                FeedbackDialogFeature feedbackDialog = (FeedbackDialogFeature) target;
                // Same guard as the rate-app branch, with the callback read from the feedback
                // presenter instead.
                if (feedbackDialog.dialog != null) {
                    FeedbackDialogPresenter presenter = feedbackDialog.feedbackFeature;
                    if (!presenter.presenter.getActivityRef().isChangingConfigurations()) {
                        DismissCallback callback = presenter.callback;
                        if (callback != null) {
                            callback.onDismissed();
                        }
                    }
                }

                feedbackDialog.dismissDialog();
                break;

            default:
                SubscriptionsPromoCodeDialogFeature promoCodeDialog = (SubscriptionsPromoCodeDialogFeature) target;
                promoCodeDialog.dismissDialog();
                break;
        }
    }
}

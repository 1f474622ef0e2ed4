/*
 * Handles a click on an onboarding dialog button. It marks a flag shared with the code that built
 * the dialog, closes the dialog, and then asks the presenter's notification permission helper to
 * request permission. The shared Ref.BooleanRef is how the click is reported back, since this
 * listener returns nothing.
 */
package onboarding.listeners;

import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsFragment;

import android.app.Dialog;
import android.view.View;

import app.mvp.fragment.AppDialog;
import app.presenter.NotificationPermissionHelper;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import app.onboarding.OnboardingStepsPresenter;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Mutable holder shared with the dialog's creator. Setting its element to true is the only
     * signal this listener sends back.
     */
    public final Ref.BooleanRef clickedFlag;
    public final Dialog dialog;
    public final OnboardingStepsFragment fragment;

    public DialogDismissClickListener(Ref.BooleanRef clickedFlag, AppDialog dialog, OnboardingStepsFragment fragment) {
        this.clickedFlag = clickedFlag;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef dialogButtonClicked = this.clickedFlag;
        Dialog dialog = this.dialog;
        OnboardingStepsFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(dialogButtonClicked, "$dialogButtonClicked");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The flag is set before dismiss, so anything that reacts to the dismissal and reads the
        // flag already sees true.
        dialogButtonClicked.element = true;
        dialog.dismiss();
        OnboardingStepsPresenter onboardingStepsPresenter = this$0.presenter;
        // Both the presenter and its helper are late-initialized. If either is unset, the listener
        // throws an uninitialized-property exception after the dialog is already closed, and no
        // permission request is made.
        if (onboardingStepsPresenter != null) {
            NotificationPermissionHelper notificationPermissionHelper = onboardingStepsPresenter.permissionHelper;
            if (notificationPermissionHelper != null) {
                notificationPermissionHelper.requestNotificationPermission();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("notificationsPermissionFeature");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}

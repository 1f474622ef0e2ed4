/*
 * Opens one of two legal documents in an external app when the registered action fires. kind
 * chooses between the terms-of-service address and the privacy-policy address. Both branches use
 * the onboarding fragment's presenter to start a VIEW intent for an https address. If no installed
 * app can handle the intent, the ActivityNotFoundException is swallowed and nothing visible
 * happens.
 */
package onboarding.listeners;

import ai.renratia.datingcopilot.features.onboarding.view.OnboardingFragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.presenter.BasePresenter;

import callback.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LegalLinkClickListener implements ActionCallback {
    // 0 opens the terms of service, any other value the privacy policy
    public final int kind;
    /**
     * Fragment whose presenter starts the activity. Its presenter is read at invoke time, not at
     * construction.
     */
    public final OnboardingFragment fragment;

    public LegalLinkClickListener(OnboardingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void invoke() {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BasePresenter onboardingPresenter = fragment.presenter;
                // The presenter is late-initialized, so invoking before it is set throws instead
                // of opening anything.
                if (onboardingPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                try {
                    // The generic VIEW action lets the system choose any installed handler for the
                    // address.
                    onboardingPresenter.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/terms-of-service.html?alt=media")));
                } catch (ActivityNotFoundException e) {
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BasePresenter onboardingPresenter = fragment.presenter;
                if (onboardingPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                try {
                    // This branch follows the same steps as the terms branch and differs only in
                    // the document path.
                    onboardingPresenter.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/privacy-policy.html?alt=media")));
                } catch (ActivityNotFoundException e) {
                }
                return;
            }
        }
    }
}

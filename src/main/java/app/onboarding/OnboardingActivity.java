/*
 * Presenter for the onboarding screen, holding the "isOnboardingDone" flag (default false) that
 * OnboardingStepsPresenter sets when the steps finish. Its onBackPressedDispatch returns true, and
 * it reports itself as not the root presenter.
 */
package app.onboarding;

import ai.renratia.datingcopilot.features.onboarding.view.OnboardingFragment;

import android.os.Bundle;

import app.preference.BooleanPreference;

import app.presenter.BasePresenter;

public final class OnboardingActivity extends BasePresenter {
    public static final BooleanPreference onboardingDoneKey;

    static {
        onboardingDoneKey = new BooleanPreference("isOnboardingDone", false);
    }

    @Override
    public final boolean onBackPressedDispatch() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnboardingFragment fragment = (OnboardingFragment) getFragment();
    }

    @Override
    public final boolean isRootPresenter() {
        return false;
    }
}

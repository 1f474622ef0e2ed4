/*
 * Presents the tutorial screen and records in a boolean preference that the tutorial has been
 * shown. Leaving through the back button or the toolbar home item follows one path. It logs an
 * analytics event saying whether the tutorial came from onboarding, asks the SplashFragment
 * activity presenter to return to main, and then removes the fragment tagged "tutorial" from the
 * host activity. The back button is handled only when the screen was not opened from onboarding.
 */
package app.companion.onboarding;


import android.os.Bundle;
import android.view.MenuItem;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import params.AnalyticsParam;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import app.preference.BooleanPreference;
import app.presenter.BasePresenter;
import storage.PreferenceWriter;
import runtime.ParamsKt;


public final class TutorialController extends BasePresenter {

    /**
     * Uses the preference key isTutorialShown with a default of false, and each onCreate sets it
     * to true.
     */
    public static final BooleanPreference tutorialShownKey;

    static {
        Boolean defValue = Boolean.FALSE;
        tutorialShownKey = new BooleanPreference("isTutorialShown", defValue);
    }

    @Override // app.presenter.BasePresenter
    public final boolean isRootPresenter() {
        return false;
    }

    public final void navigateBackFromTutorial() {
        // The cast assumes the activity presenter is a SplashFragment; any other type throws
        // ClassCastException.
        SplashFragment splashFragment = (SplashFragment) getActivityPresenter();
        boolean from = getArguments().getBoolean("isFromOnboarding");
        AnalyticsTracker analytics = getServices();
        AnalyticsTracker.trackEvent(analytics, "Move back from tutorial",
                MapBuilders.buildMap(new AnalyticsParam[] {new AnalyticsParam("from onboarding", Boolean.valueOf(from))}),
                false, 124);
        // Main is restored first, and only then is the tutorial fragment removed.
        splashFragment.returnToMain();
        BaseActivity activity = getActivityHost();
        if (activity == null) {
            ParamsKt.throwUninitialized("activity");
            throw null;
        }
        PresenterFragment fragment = activity.findFragmentByTag("tutorial");
        // Fails if the activity holds no fragment tagged "tutorial".
        ParamsKt.checkNotNull(fragment);
        activity.removeFragment(fragment);
    }

    @Override // app.presenter.BasePresenter
    public final boolean handleBackOnly() {
        // For example, when isFromOnboarding is true this returns false.
        return !getArguments().getBoolean("isFromOnboarding");
    }

    @Override // app.presenter.BasePresenter
    public final boolean isDialogHost() {
        return true;
    }

    @Override // app.presenter.BasePresenter
    public final boolean isReady() {
        return true;
    }

    @Override // app.presenter.BasePresenter
    public final boolean onBackPressedDispatch() {
        navigateBackFromTutorial();
        // Returns false after navigating away.
        return false;
    }

    @Override // app.presenter.BasePresenter
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no saved-state check, so the flag is written again when the screen is
        // recreated.
        PreferenceWriter.write(tutorialShownKey, Boolean.TRUE);
    }

    @Override // app.presenter.BasePresenter
    public final boolean onOptionsItemSelected(MenuItem item) {
        ParamsKt.checkNotNullParameter(item, "item");
        // Only the toolbar home item triggers navigation.
        if (item.getItemId() == android.R.id.home) {
            navigateBackFromTutorial();
        }
        super.onOptionsItemSelected(item);
        // Returns true for every item, even after delegating to super.
        return true;
    }
}

package app.companion.onboarding;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.features.companion.view.TutorialFragment;

import android.os.Bundle;
import android.view.MenuItem;

import app.analytics.AnalyticsTracker;
import app.analytics.AppHelpers;
import params.AnalyticsParam;
import components.AppComponents;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import app.preference.BooleanPreference;
import app.presenter.BasePresenter;
import storage.PreferenceStore;
import tutorial.Companion;
import runtime.ParamsKt;

import java.util.regex.Pattern;

public final class TutorialController extends BasePresenter {

    /**
     * Preference recording whether the tutorial has been shown; it reads as false until onCreate
     * stores true.
     */
    public static final BooleanPreference tutorialShownKey;

    static {
        new Companion();
        App context = App.app;
        AppComponents.getComponent();
        Boolean defValue = Boolean.FALSE;
        tutorialShownKey = new BooleanPreference("isTutorialShown", defValue);
    }

    @Override // app.presenter.BasePresenter
    public final boolean isRootPresenter() {
        return false;
    }

    /**
     * Expects the activity presenter to be a SplashFragment; any other presenter makes the cast
     * throw ClassCastException.
     */
    public final void navigateBackFromTutorial() {
        SplashView navNavigator = (SplashView) getActivityPresenter();
        boolean from = getFragmentArguments().getBoolean("isFromOnboarding");
        SplashFragment splashFragment = (SplashFragment) navNavigator;
        AnalyticsTracker analytics = splashFragment.getAppServices();
        Pattern pattern = AnalyticsTracker.nonWordPattern;
        // The event records whether the tutorial was reached from onboarding.
        AnalyticsTracker.trackEvent(analytics, "Move back from tutorial",
                AppHelpers.buildMap(new AnalyticsParam[] {new AnalyticsParam("from onboarding", Boolean.valueOf(from))}),
                false, 124);
        // Returns to main before removing the fragment, so the tutorial is detached only once the
        // main screen has been requested.
        splashFragment.returnToMain();
        BaseActivity activity = splashFragment.activity;
        // An unset activity throws instead of continuing, so removal never runs against a missing
        // host.
        if (activity == null) {
            ParamsKt.throwUninitialized("activity");
            throw null;
        }
        PresenterFragment fragment = activity.findFragmentByTag("tutorial");
        // Throws if no fragment is tagged "tutorial", so this must only run while the tutorial is
        // attached.
        ParamsKt.checkNotNull(fragment);
        activity.removeFragment(fragment);
    }

    @Override // app.presenter.BasePresenter
    public final boolean handleBackOnly() {
        // When opened from onboarding this returns false.
        return !getFragmentArguments().getBoolean("isFromOnboarding");
    }

    @Override // app.presenter.BasePresenter
    public final boolean isDialogHost() {
        return true;
    }

    @Override // app.presenter.BasePresenter
    public final boolean isReady() {
        return true;
    }

    /**
     * Back always goes through navigateBackFromTutorial, which tracks the event and removes the
     * fragment itself.
     */
    @Override // app.presenter.BasePresenter
    public final boolean onBackPressedDispatch() {
        navigateBackFromTutorial();
        return false;
    }

    @Override // app.presenter.BasePresenter
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TutorialFragment view = (TutorialFragment) getFragment();
        Boolean v = Boolean.TRUE;
        // Marks the tutorial as shown as soon as it is created, even if the user leaves it at
        // once.
        PreferenceStore.put(tutorialShownKey, v);
    }

    @Override // app.presenter.BasePresenter
    public final boolean onOptionsItemSelected(MenuItem item) {
        ParamsKt.checkParameter(item, "item");
        // Only the toolbar home button navigates back; every item still reaches the base handler
        // and is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            navigateBackFromTutorial();
        }
        super.onOptionsItemSelected(item);
        return true;
    }
}

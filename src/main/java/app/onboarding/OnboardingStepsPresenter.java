/*
 * Drives the onboarding steps screen and what follows it. onCreate captures the steps fragment and
 * a notification-permission helper, and onStart and onStop play and pause the current step. Each
 * way out of the permission step (already enabled, answered, or dialog dismissed) calls
 * moveForward. moveForward marks onboarding done, then adds the next screen: app unlocked when
 * DeeplinkViewModel reports free use, else the tutorial if it has not been shown, else
 * subscriptions. Back navigation instead re-adds the onboarding fragment. Both paths then remove
 * the fragment tagged "onboarding_steps", so that fragment must be present under that tag.
 */
package app.onboarding;

import ai.renratia.datingcopilot.features.companion.view.AppUnlockedFragment;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingFragment;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsFragment;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.billing.state.DeeplinkViewModel;
import app.companion.onboarding.AppUnlockedPresenter;
import app.companion.onboarding.LifecycleCallbacks;
import app.companion.onboarding.SplashFragment;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.PresenterFragment;
import app.preference.BooleanPreference;
import app.presenter.BasePresenter;
import app.presenter.NotificationPermissionHelper;
import permissions.PermissionSource;

import runtime.ParamsKt;

import storage.PreferenceWriter;

public final class OnboardingStepsPresenter extends BasePresenter {
    /** TutorialController.tutorialShownKey, read by key so the steps need not build the tutorial. */
    static final BooleanPreference tutorialShown = new BooleanPreference("isTutorialShown", false);

    public OnboardingStepsFragment fragment;
    public NotificationPermissionHelper permissionHelper;

    public final void moveForward() {
        // The cast throws ClassCastException unless the activity presenter is a SplashFragment.
        SplashFragment router = (SplashFragment) getActivityPresenter();
        AnalyticsTracker tracker = getServices();
        // The forward event is logged before any state is written or any navigation happens.
        AnalyticsTracker.trackEvent(tracker, "Move forward from onboarding steps", null, false, 126);
        BooleanPreference booleanPreference = OnboardingActivity.onboardingDoneKey;
        // Onboarding is marked done before any screen is added, so the flag is set whichever
        // branch runs.
        PreferenceWriter.write(OnboardingActivity.onboardingDoneKey, Boolean.TRUE);
        // The feature of the deep link the launch stored decides, as the launcher read it.
        DeeplinkViewModel deeplink = new DeeplinkViewModel();
        if (deeplink == null) {
            ParamsKt.throwUninitialized("deeplink");
            throw null;
        }
        if (deeplink.isFreeUse()) {
            BooleanPreference appUnlockedPreference = AppUnlockedPresenter.appUnlockedShown;
            // Free use skips both tutorial and subscriptions, and appUnlockedShown is set to true
            // before the app-unlocked fragment is added under the tag "app_unlocked".
            PreferenceWriter.write(AppUnlockedPresenter.appUnlockedShown, Boolean.TRUE);
            BaseActivity activity = getActivityHost();
            if (activity == null) {
                ParamsKt.throwUninitialized("activity");
                throw null;
            }
            FragmentNavigator.addFragment(activity, new AppUnlockedFragment(), "app_unlocked", true);
        } else {
            // A null stored value counts as not shown, so the tutorial is chosen until the flag
            // reads exactly TRUE.
            if (!Boolean.TRUE.equals(tutorialShown.get())) {
                PresenterFragment tutorialFragment = FragmentNavigator.newFragment("tutorial");
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromOnboarding", true);
                // Arguments are attached only when the factory returned a fragment; the
                // isFromOnboarding flag travels with them.
                if (tutorialFragment != null) tutorialFragment.arguments = bundle;
                BaseActivity activity = getActivityHost();
                if (activity == null) {
                    ParamsKt.throwUninitialized("activity");
                    throw null;
                }
                FragmentNavigator.addFragment(activity, tutorialFragment, "tutorial", true);
            } else {
                PresenterFragment subscriptionsFragment = FragmentNavigator.newFragment("subscriptions");
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromOnboarding", true);
                // Same argument handling as the tutorial branch, applied to the subscriptions
                // fragment.
                if (subscriptionsFragment != null) subscriptionsFragment.arguments = bundle;
                BaseActivity activity = getActivityHost();
                if (activity == null) {
                    ParamsKt.throwUninitialized("activity");
                    throw null;
                }
                FragmentNavigator.addFragment(activity, subscriptionsFragment, "subscriptions", true);
            }
        }
        BaseActivity baseActivity = getActivityHost();
        if (baseActivity == null) {
            ParamsKt.throwUninitialized("activity");
            throw null;
        }
        // The next screen is added before this one is removed; checkNotNull throws if no fragment
        // carries the "onboarding_steps" tag.
        PresenterFragment presenterFragment = baseActivity.findFragmentByTag("onboarding_steps");
        ParamsKt.checkNotNull(presenterFragment);
        baseActivity.removeFragment(presenterFragment);
    }

    @Override
    public final boolean onBackPressedDispatch() {
        SplashFragment router = (SplashFragment) getActivityPresenter();
        AnalyticsTracker tracker = getServices();
        // Going back logs its own event, then shows a fresh OnboardingFragment under the tag
        // "onboarding" in place of the steps.
        AnalyticsTracker.trackEvent(tracker, "Move back from onboarding steps", null, false, 126);
        BaseActivity companionActivity = getActivityHost();
        if (companionActivity == null) {
            ParamsKt.throwUninitialized("activity");
            throw null;
        }
        FragmentNavigator.addFragment(companionActivity, new OnboardingFragment(), "onboarding", true);
        BaseActivity baseActivity = getActivityHost();
        if (baseActivity == null) {
            ParamsKt.throwUninitialized("activity");
            throw null;
        }
        PresenterFragment presenterFragment = baseActivity.findFragmentByTag("onboarding_steps");
        ParamsKt.checkNotNull(presenterFragment);
        baseActivity.removeFragment(presenterFragment);
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragment = (OnboardingStepsFragment) getFragment();
        // permissionHelper and fragment are only set here. onStart and onStop throw if they run
        // before onCreate.
        this.permissionHelper = new NotificationPermissionHelper(this, PermissionSource.OnboardingSteps, new LifecycleCallbacks(this, 3));
    }

    @Override
    public final void onStart() {
        super.onStart();
        OnboardingStepsFragment onboardingStepsFragment = this.fragment;
        if (onboardingStepsFragment != null) {
            // Playback is started here and paused in onStop, so it runs only while the screen is
            // started.
            onboardingStepsFragment.playCurrentStep();
        } else {
            ParamsKt.throwUninitialized("fragment");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        OnboardingStepsFragment onboardingStepsFragment = this.fragment;
        if (onboardingStepsFragment != null) {
            onboardingStepsFragment.pauseCurrentStep();
        } else {
            ParamsKt.throwUninitialized("fragment");
            throw null;
        }
    }

    /** Notifications are on already: the steps end at once. */
    public final void completeSteps() {
        moveForward();
    }

    /**
     * The notification permission was answered (the helper has recorded the answer and logged
     * it): the steps end either way.
     */
    public final void refreshSteps() {
        moveForward();
    }

    /** The permission dialog was closed without "Turn on" (close or "Not now"). */
    public final void onDialogDismissed() {
        // A dismissal logs this event and then moveForward logs its own, so two events are
        // recorded.
        AnalyticsTracker.trackEvent(getServices(), "Notifications permission onboarding steps dialog dismissed", null, false, 126);
        moveForward();
    }

    @Override
    public final boolean isRootPresenter() {
        return false;
    }
}

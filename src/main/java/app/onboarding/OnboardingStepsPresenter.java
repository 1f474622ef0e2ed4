package app.onboarding;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.features.companion.view.AppUnlockedFragment;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionsFragment;
import ai.renratia.datingcopilot.features.companion.view.TutorialFragment;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingFragment;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsFragment;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.billing.state.DeeplinkViewModel;
import app.companion.onboarding.AppUnlockedPresenter;
import app.companion.onboarding.CompanionRouter;
import app.companion.onboarding.CompanionView;
import app.companion.onboarding.StepsCallback;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import app.preference.BooleanPreference;
import app.presenter.AppComponentHolder;
import app.presenter.BasePresenter;
import app.presenter.NotificationPermissionHelper;
import app.presenter.Screen;

import runtime.ParamsKt;

import com.bumptech.glide.d_2;

import components.AppComponents;

import metrics.MetricsBuilder;

import storage.PreferenceWriter;

public final class OnboardingStepsPresenter extends BasePresenter {
    public OnboardingStepsFragment fragment;
    public NotificationPermissionHelper stepsLauncher;

    /**
     * Marks onboarding done and opens the next screen. Free use opens app-unlocked, an incomplete
     * tutorial opens the tutorial, and otherwise subscriptions opens. The steps fragment is
     * removed last.
     */
    public final void moveForward() {
        CompanionRouter router = (CompanionRouter) (CompanionView) getView();
        AnalyticsTracker tracker = router.getAnalytics();
        AnalyticsTracker.trackEventWithDefaults(tracker, "Move forward from onboarding steps", null, false, 126);
        MetricsBuilder metricsBuilder = new MetricsBuilder(15);
        App app = App.app;
        metricsBuilder.record(AppComponents.getInstance().getMetricsSource());
        BooleanPreference booleanPreference = OnboardingActivity.onboardingDoneKey;
        // The done flag is written before any navigation, so it stays stored even if a later
        // uninitialized-field check throws.
        PreferenceWriter.put(OnboardingActivity.onboardingDoneKey, Boolean.TRUE);
        DeeplinkViewModel deeplink = router.deeplink;
        // A null lateinit-style field fails with that field's name instead of continuing.
        if (deeplink == null) {
            ParamsKt.throwUninitialized("deeplink");
            throw null;
        }
        if (deeplink.isFreeUse()) {
            BooleanPreference appUnlockedPreference = AppUnlockedPresenter.appUnlockedShown;
            // The app-unlocked screen is marked as shown before it is opened.
            PreferenceWriter.put(AppUnlockedPresenter.appUnlockedShown, Boolean.TRUE);
            CompanionActivity activity = router.activity;
            if (activity == null) {
                ParamsKt.throwUninitialized("activity");
                throw null;
            }
            d_2.c(activity, new AppUnlockedFragment(), "app_unlocked", true);
        } else {
            AppComponentHolder.getAppComponent().getClass();
            if (!AppComponents.getInstance().getTutorialProgress().isCompleted()) {
                PresenterFragment tutorialFragment = new TutorialFragment();
                Bundle bundle = new Bundle();
                // The tutorial and subscriptions screens both receive isFromOnboarding=true.
                bundle.putBoolean("isFromOnboarding", true);
                tutorialFragment.arguments = bundle;
                CompanionActivity activity = router.activity;
                if (activity == null) {
                    ParamsKt.throwUninitialized("activity");
                    throw null;
                }
                d_2.c(activity, tutorialFragment, "tutorial", true);
            } else {
                PresenterFragment subscriptionsFragment = new SubscriptionsFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isFromOnboarding", true);
                subscriptionsFragment.arguments = bundle2;
                CompanionActivity activity = router.activity;
                if (activity == null) {
                    ParamsKt.throwUninitialized("activity");
                    throw null;
                }
                d_2.c(activity, subscriptionsFragment, "subscriptions", true);
            }
        }
        // The next screen is added before the steps fragment is removed. checkNotNull fails if no
        // fragment is tagged "onboarding_steps".
        BaseActivity baseActivity = router.activity;
        if (baseActivity == null) {
            ParamsKt.throwUninitialized("activity");
            throw null;
        }
        PresenterFragment presenterFragment = baseActivity.findFragmentByTag("onboarding_steps");
        ParamsKt.checkNotNull(presenterFragment);
        baseActivity.removeFragment(presenterFragment);
    }

    @Override
    public final boolean onBackPressedDispatch() {
        CompanionRouter router = (CompanionRouter) (CompanionView) getView();
        AnalyticsTracker tracker = router.getAnalytics();
        AnalyticsTracker.trackEventWithDefaults(tracker, "Move back from onboarding steps", null, false, 126);
        CompanionActivity companionActivity = router.activity;
        if (companionActivity == null) {
            ParamsKt.throwUninitialized("activity");
            throw null;
        }
        // Going back reopens OnboardingFragment under the tag "onboarding" and then removes the
        // steps fragment.
        d_2.c(companionActivity, new OnboardingFragment(), "onboarding", true);
        BaseActivity baseActivity = router.activity;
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
        // stepsLauncher and fragment are only set here. onStart and onStop throw if they run
        // before onCreate.
        this.stepsLauncher = new NotificationPermissionHelper(this, Screen.OnboardingSteps, new StepsCallback(this, 3));
    }

    @Override
    public final void onStart() {
        super.onStart();
        OnboardingStepsFragment onboardingStepsFragment = this.fragment;
        if (onboardingStepsFragment != null) {
            // Step playback follows the start/stop lifecycle: it plays on start and pauses on
            // stop.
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

    @Override
    public final boolean isRootPresenter() {
        return false;
    }
}

package onboarding;

import ai.renratia.datingcopilot.features.companion.view.SetupSuccessFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupTryAppsFragment;

import android.os.Bundle;
import android.view.View;

import app.billing.state.Trial24HourTimer;
import base.StateListener;
import components.AppComponents;
import app.analytics.AnalyticsTracker;
import app.companion.onboarding.SplashFragment;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.PresenterFragment;
import app.presenter.BasePresenter;
import app.presenter.LifecycleListener;
import app.presenter.NotificationPermissionHelper;
import permissions.PermissionSource;
import runtime.ParamsKt;

/**
 * Presenter of the setup-success screen (both permissions granted). It asks for the notification
 * permission; with the answer, or with Continue when notifications are on already, the setup goes
 * on to the apps to try.
 */
public final class SetupSuccessStep extends BasePresenter {
    public SetupSuccessFragment fragment;
    /** Set by Activate: a granted permission then continues; the "why" link only asks. */
    public boolean activateAfterPermission;
    public NotificationPermissionHelper notificationsPermissionFeature;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this presenter is attached to any fragment other
        // than SetupSuccessFragment.
        fragment = (SetupSuccessFragment) getFragment();
        // each tick of the 24-hour trial redraws the counter, as on the main screen
        Trial24HourTimer trial = AppComponents.get().getTrialTimer();
        // onReady reads fragment, so fragment must be set before this call.
        requestPermissions(trial, new StateListener() {
            @Override
            public void onReady() {
                fragment.viewTrial24HoursCounter.showTimeLeft(trial);
            }
        });
        // Both callbacks count as an answer. onPermissionAnswer moves on only when Activate set
        // the flag and notifications are on.
        notificationsPermissionFeature = new NotificationPermissionHelper(this, PermissionSource.SetupSuccess,
                new LifecycleListener() {
                    @Override
                    public void handleStart() {
                        onPermissionAnswer();
                    }

                    @Override
                    public void handleStop() {
                        onPermissionAnswer();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back from the notification settings this screen opened: the switch decides.
        if (ParamsKt.isResumed()) {
            // The flag is cleared first, so a later onStart without another trip to the settings
            // only redraws.
            ParamsKt.markResumed();
            onPermissionAnswer();
        } else {
            showNotificationState();
        }
    }

    /** The notification permission was answered (granted or not). */
    public void onPermissionAnswer() {
        showNotificationState();
        // Without Activate, or while notifications stay off, the screen only redraws and stays
        // where it is.
        if (activateAfterPermission && ParamsKt.areNotificationsEnabled()) {
            // The flag is cleared before moving on because both start and stop report an answer;
            // otherwise the screen could move forward twice.
            activateAfterPermission = false;
            moveForward();
        }
    }

    /** The check mark shows while notifications are on; the settings hint while they are off. */
    public void showNotificationState() {
        boolean enabled = ParamsKt.areNotificationsEnabled();
        // Only the check mark is tested for null; when it is bound, textSettings is used too.
        if (fragment.imageNotificationCheckmark != null) {
            // INVISIBLE keeps the check mark's space in the layout, while GONE frees the hint's.
            fragment.imageNotificationCheckmark.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
            fragment.textSettings.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
    }

    /** Leaves the success screen for the apps to try (its Continue and back both do). */
    public void moveForward() {
        AnalyticsTracker.trackEvent(getServices(), "Move forward from setup success", null, false, 126);
        SplashFragment splash = (SplashFragment) getActivityPresenter();
        BaseActivity activity = getActivityHost();
        // The try-apps screen is added under the tag setup_try_apps before this one is removed.
        FragmentNavigator.addFragment(activity, new SetupTryAppsFragment(), "setup_try_apps", true);
        splash.removeSetupSuccess();
    }

    @Override
    public boolean onBackPressedDispatch() {
        // Back never returns to an earlier step; it continues exactly as Continue does.
        moveForward();
        return false;
    }

    @Override
    public boolean isRootPresenter() {
        return false;
    }
}

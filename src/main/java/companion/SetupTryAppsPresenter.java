package companion;

import ai.renratia.datingcopilot.features.companion.view.SetupTryAppsFragment;

import android.os.Bundle;

import app.billing.state.Trial24HourTimer;
import base.StateListener;
import components.AppComponents;
import app.companion.onboarding.SplashFragment;
import app.presenter.BasePresenter;

/**
 * Presenter of the setup's last screen (apps to try). Continue, or back, ends the setup: the main
 * screen becomes the only screen.
 */
public final class SetupTryAppsPresenter extends BasePresenter {
    public SetupTryAppsFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires this presenter to be attached to a SetupTryAppsFragment, and the
        // listener below reads the field.
        fragment = (SetupTryAppsFragment) getFragment();
        // each tick of the 24-hour trial redraws the counter, as on the main screen
        Trial24HourTimer trial = AppComponents.get().getTrialTimer();
        requestPermissions(trial, new StateListener() {
            @Override
            public void onReady() {
                fragment.viewTrial24HoursCounter.showTimeLeft(trial);
            }
        });
    }

    /** Leaves the setup for the main screen, which replaces every screen of the stack. */
    public void proceed() {
        ((SplashFragment) getActivityPresenter()).moveToMain(true);
    }

    @Override
    public boolean onBackPressedDispatch() {
        // Back does the same as Continue and ends the setup instead of returning to the previous
        // setup screen.
        proceed();
        return false;
    }

    @Override
    public boolean isRootPresenter() {
        return false;
    }
}

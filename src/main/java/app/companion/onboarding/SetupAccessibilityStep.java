/*
 * Runs the accessibility setup step: it hides the step text unless isShowStep is set. When the
 * accessibility settings request returns, it moves to setup success if the service is connected;
 * otherwise it logs the denial and stays. Back leaves through showTutorialOrMain, passing
 * isFromTutorial on.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import components.AppComponents;
import constants.RequestCodes;
import params.AnalyticsParam;
import app.presenter.BasePresenter;
import runtime.ParamsKt;

public final class SetupAccessibilityStep extends BasePresenter {
    public SetupAccessibilityFragment accessibilityFragment;


    /**
     * The activity presenter must be a SplashFragment, or the cast fails.
     */
    public final void moveBackFromAccessibility() {
        // Both flags are read from the arguments; a missing key reads as false.
        AnalyticsTracker.trackEvent(getServices(), "Move back from setup accessibility",
                MapBuilders.buildMap(new AnalyticsParam[]{
                        new AnalyticsParam("from tutorial", getArguments().getBoolean("isFromTutorial"))}),
                false, 124);

        ((SplashFragment) getActivityPresenter()).showTutorialOrMain(getArguments().getBoolean("isFromTutorial"));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (!getArguments().getBoolean("isShowStep")) {
            accessibilityFragment.textStep.setVisibility(android.view.View.GONE);
        }
    }


    @Override
    public final void onActivityResultDispatch(int requestCode, int resultCode, Intent data) {
        super.onActivityResultDispatch(requestCode, resultCode, data);

        if (requestCode == RequestCodes.ACCESSIBILITY) {
            // Connection state is checked instead of resultCode, which is not read.
            if (AppAccessibilityService.isServiceConnected) {
                AnalyticsTracker.trackEvent(getServices(), "Move to setup success from accessibility", null, false, 126);
                ParamsKt.showBubble();
                ((SplashFragment) getActivityPresenter()).showSetupSuccess();
            } else {
                AnalyticsTracker.trackEvent(getServices(), "Setup accessibility permission denied", null, false, 126);
            }
        }
    }

    @Override
    public final boolean onBackPressedDispatch() {
        moveBackFromAccessibility();
        // Back always navigates away through moveBackFromAccessibility and then returns false.
        return false;
    }

    @Override
    public final boolean isRootPresenter() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached here for onPostCreate, which must therefore run after onCreate.
        accessibilityFragment = (SetupAccessibilityFragment) getFragment();
    }
}

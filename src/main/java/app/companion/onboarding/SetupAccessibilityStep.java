package app.companion.onboarding;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment;

import android.content.Intent;
import android.os.Bundle;

import analytics.Analytics;
import analytics.Maps;
import app.billing.state.SubscriptionManager;
import components.AppComponents;
import constants.RequestCodes;
import helpers.ServiceStarter;
import params.AnalyticsParam;
import app.presenter.BasePresenter;

/**
 * Presenter for the accessibility setup screen, which reads "isFromTutorial" and "isShowStep" from
 * its fragment arguments.
 */
public final class SetupAccessibilityStep extends BasePresenter {
    public SetupAccessibilityFragment accessibilityFragment;


    public final void moveBackFromAccessibility() {
        Analytics.track$default(getServices(), "Move back from setup accessibility",
                Maps.mapOf(new AnalyticsParam[]{
                        new AnalyticsParam("from tutorial", getFragmentArguments().getBoolean("isFromTutorial"))}),
                false, 124);

        ((SplashFragment) getActivityPresenter()).showTutorialOrMain(getFragmentArguments().getBoolean("isFromTutorial"));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The step label is hidden when this screen is the only setup step left.
        if (!getFragmentArguments().getBoolean("isShowStep")) {
            accessibilityFragment.textStep.setVisibility(android.view.View.GONE);
        }
    }


    @Override
    public final void onActivityResultDispatch(int requestCode, int resultCode, Intent data) {
        super.onActivityResultDispatch(requestCode, resultCode, data);

        if (requestCode == RequestCodes.ACCESSIBILITY) {
            SubscriptionManager subscriptionManager = OverlayPermissionHelper.subscriptionState;
            // Success is judged by the service connection itself, not by resultCode.
            if (AppAccessibilityService.isServiceConnected) {
                Analytics.track$default(getServices(), "Move to setup success from accessibility", null, false, 126);
                // The service is started before the success screen is switched to.
                new ServiceStarter(14).start(AppComponents.get().getApp());
                ((SplashFragment) getActivityPresenter()).showSetupSuccess();
            } else {
                Analytics.track$default(getServices(), "Setup accessibility permission denied", null, false, 126);
            }
        }
    }

    @Override
    public final boolean onBackPressedDispatch() {
        moveBackFromAccessibility();
        // Returns false after handling the back press itself, because navigation goes through
        // showTutorialOrMain.
        return false;
    }

    @Override
    public final boolean isRootPresenter() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        accessibilityFragment = (SetupAccessibilityFragment) getFragment();
    }
}

package app.companion.onboarding;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupAppearOnTopFragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import analytics.Analytics;
import analytics.Maps;
import app.billing.state.SubscriptionManager;
import components.AppComponents;
import constants.RequestCodes;
import helpers.ServiceStarter;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import params.AnalyticsParam;
import app.presenter.BasePresenter;

/**
 * Presenter for the "appear on top" setup screen. It is the first of the two setup steps when both
 * permissions are missing.
 */
public final class SetupAppearOnTopStep extends BasePresenter {
    public SetupAppearOnTopFragment appearOnTopFragment;


    public final void moveBackFromAppearOnTop() {
        Analytics.track$default(getServices(), "Move back from setup appear on top",
                Maps.mapOf(new AnalyticsParam[]{
                        new AnalyticsParam("from tutorial", getFragmentArguments().getBoolean("isFromTutorial"))}),
                false, 124);
        
        ((SplashFragment) getActivityPresenter()).showTutorialOrMain(getFragmentArguments().getBoolean("isFromTutorial"));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (!getFragmentArguments().getBoolean("isShowStep")) {
            appearOnTopFragment.textStep.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public final void onActivityResultDispatch(int requestCode, int resultCode, Intent data) {
        super.onActivityResultDispatch(requestCode, resultCode, data);

        // The permission is read again, since the settings screen returns no usable result code.
        if (requestCode == RequestCodes.APPEAR_ON_TOP) {
            SubscriptionManager subManager = OverlayPermissionHelper.subscriptionState;
            if (Settings.canDrawOverlays(AppComponents.get().getApp())) {
                // If accessibility is already connected, setup is complete and the accessibility
                // screen is skipped.
                if (AppAccessibilityService.isServiceConnected) {
                    Analytics.track$default(getServices(), "Move to setup success from appear on top", null, false, 126);
                    new ServiceStarter(14).start(AppComponents.get().getApp());

                    ((SplashFragment) getActivityPresenter()).showSetupSuccess();
                } else {
                    // Continue with the accessibility step in place of this one
                    SplashFragment splash = (SplashFragment) getActivityPresenter();
                    boolean fromTutorial = getFragmentArguments().getBoolean("isFromTutorial");
                    Analytics.track$default(splash.getAnalytics(), "Move to setup accessibility from appear on top",
                            Maps.mapOf(new AnalyticsParam[]{new AnalyticsParam("from tutorial", fromTutorial)}),
                            false, 124);
                    PresenterFragment accessibilityFragment = new SetupAccessibilityFragment();
                    Bundle arguments = new Bundle();
                    // isShowStep is true because the user is now on the second of the two steps.
                    arguments.putBoolean("isShowStep", true);
                    arguments.putBoolean("isFromTutorial", fromTutorial);
                    accessibilityFragment.arguments = arguments;
                    CompanionActivity companionActivity = splash.activity;
                    // The accessibility screen is added before this one is removed. Reversing the
                    // order would leave no setup screen showing in between.
                    com.bumptech.glide.d_2.c(companionActivity, accessibilityFragment, "setup_accessibility", false);
                    BaseActivity baseActivity = splash.activity;
                    baseActivity.removeFragment(baseActivity.findFragmentByTag("setup_appear_on_top"));
                }
            } else {
                Analytics.track$default(getServices(), "Setup appear on top permission denied", null, false, 126);
            }
        }
    }

    @Override
    public final boolean onBackPressedDispatch() {
        moveBackFromAppearOnTop();
        // Returns false after handling the back press itself, because navigation goes through
        // moveBackFromAppearOnTop.
        return false;
    }

    @Override
    public final boolean isRootPresenter() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appearOnTopFragment = (SetupAppearOnTopFragment) getFragment();
    }
}

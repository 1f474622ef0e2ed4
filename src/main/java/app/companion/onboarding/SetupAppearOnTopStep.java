/*
 * Runs the appear-on-top setup step. When the overlay settings request returns with the permission
 * granted, it goes to setup success if accessibility is also on. Otherwise it swaps itself for the
 * accessibility step, passing isFromTutorial on; when the permission is still missing it only
 * logs. The step text is hidden unless isShowStep is set, and back leaves through
 * showTutorialOrMain.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupAppearOnTopFragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import components.AppComponents;
import constants.RequestCodes;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import params.AnalyticsParam;
import app.presenter.BasePresenter;
import runtime.ParamsKt;

public final class SetupAppearOnTopStep extends BasePresenter {
    public SetupAppearOnTopFragment appearOnTopFragment;


    /**
     * Needs a SplashFragment as the activity presenter; a missing isFromTutorial reads as false.
     */
    public final void moveBackFromAppearOnTop() {
        AnalyticsTracker.trackEvent(getServices(), "Move back from setup appear on top",
                MapBuilders.buildMap(new AnalyticsParam[]{
                        new AnalyticsParam("from tutorial", getArguments().getBoolean("isFromTutorial"))}),
                false, 124);
        
        ((SplashFragment) getActivityPresenter()).showTutorialOrMain(getArguments().getBoolean("isFromTutorial"));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (!getArguments().getBoolean("isShowStep")) {
            // Hidden when isShowStep is false or absent.
            appearOnTopFragment.textStep.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public final void onActivityResultDispatch(int requestCode, int resultCode, Intent data) {
        super.onActivityResultDispatch(requestCode, resultCode, data);

        if (requestCode == RequestCodes.APPEAR_ON_TOP) {
            // The live permission state decides the outcome; resultCode is not read.
            if (Settings.canDrawOverlays(AppComponents.get().getContext())) {
                if (AppAccessibilityService.isServiceConnected) {
                    AnalyticsTracker.trackEvent(getServices(), "Move to setup success from appear on top", null, false, 126);
                    ParamsKt.showBubble();

                    ((SplashFragment) getActivityPresenter()).showSetupSuccess();
                } else {
                    // Continue with the accessibility step in place of this one
                    SplashFragment splash = (SplashFragment) getActivityPresenter();
                    boolean fromTutorial = getArguments().getBoolean("isFromTutorial");
                    AnalyticsTracker.trackEvent(getServices(), "Move to setup accessibility from appear on top",
                            MapBuilders.buildMap(new AnalyticsParam[]{new AnalyticsParam("from tutorial", fromTutorial)}),
                            false, 124);
                    PresenterFragment accessibilityFragment = new SetupAccessibilityFragment();
                    Bundle arguments = new Bundle();
                    // Forced true whatever this step's own isShowStep was.
                    arguments.putBoolean("isShowStep", true);
                    arguments.putBoolean("isFromTutorial", fromTutorial);
                    accessibilityFragment.arguments = arguments;
                    BaseActivity companionActivity = getActivityHost();
                    // The accessibility step is added under the tag that showOverlaySetup also
                    // uses, before the old step is removed.
                    app.mvp.fragment.FragmentNavigator.addFragment(companionActivity, accessibilityFragment, "setup_accessibility", false);
                    BaseActivity baseActivity = getActivityHost();
                    // Removal looks up the tag setup_appear_on_top, so this step must have been
                    // added under that tag to be removed.
                    baseActivity.removeFragment(baseActivity.findFragmentByTag("setup_appear_on_top"));
                }
            } else {
                AnalyticsTracker.trackEvent(getServices(), "Setup appear on top permission denied", null, false, 126);
            }
        }
    }

    @Override
    public final boolean onBackPressedDispatch() {
        moveBackFromAppearOnTop();
        // Back always navigates away first, then returns false.
        return false;
    }

    @Override
    public final boolean isRootPresenter() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached for onPostCreate, so onCreate must run first.
        appearOnTopFragment = (SetupAppearOnTopFragment) getFragment();
    }
}

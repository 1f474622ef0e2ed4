/*
 * Runs the main screen. It creates a MainPresenter, inflates the main layout, pads it for system
 * insets and sends each tap on the banner, a menu row or a feedback button to a navigation or
 * presenter action. Every click handler first asks handleBackPressed and drops the tap when it
 * returns true. Menu rows log an analytics event, hide the fragment tagged "main" and add the
 * target fragment under its own tag. The banner chooses a setup screen from the presenter's
 * overlay and accessibility flags or else opens subscriptions, while rating,
 * notification-permission and feedback taps go to features held by the presenter.
 */
package ai.renratia.datingcopilot.features.companion.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ai.renratia.datingcopilot.R;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import androidx.core.content.ContextCompat;
import app.companion.onboarding.SplashFragment;
import app.companion.onboarding.MainPresenter;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import params.AnalyticsParam;
import app.presenter.LifecyclePresenter;
import app.animation.BannerState;

import butterknife.BindView;
import butterknife.OnClick;

import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.ViewInflater;

public final class MainFragment extends PresenterFragment {
    /**
     * Assigned in createPresenter; every click handler dereferences it, so they only work after
     * that lifecycle step.
     */
    public MainPresenter presenter;
    public BannerState bannerState;

    @BindView(R.id.view_banner)
    public View viewBanner;
    @BindView(R.id.image_banner_icon)
    public ImageView imageBannerIcon;
    @BindView(R.id.image_banner_arrow)
    public ImageView imageBannerArrow;
    @BindView(R.id.text_banner_title)
    public TextView textBannerTitle;
    @BindView(R.id.text_banner_description)
    public TextView textBannerDescription;
    @BindView(R.id.text_notifications_permission)
    public TextView textNotificationsPermission;
    @BindView(R.id.view_trial_counter)
    public Trial24HoursCounterView viewTrial24HoursCounter;
    @BindView(R.id.image_logo)
    public ImageView imageLogo;

    @Override
    public final LifecyclePresenter createPresenter() {
        presenter = new MainPresenter();
        return presenter;
    }

    @Override
    public final ViewGroup inflateView(final LayoutInflater inflater, final ViewGroup container) {
        return (ViewGroup) ViewInflater.inflate(container, R.layout.main, false);
    }

    @Override
    public final int getContentViewId() {
        return R.id.scroll;
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        // The colour is set on the host activity's window, so it applies to the whole window
        // rather than just this fragment, and it is reapplied each time listeners are bound.
        getHostActivity().getWindow().setBackgroundDrawable(
            new ColorDrawable(ContextCompat.getColor(getHostActivity(), R.color.main_bg))
        );
    }


    @Override
    public final void setupActions() {
        // The host must be a BaseActivity for these casts to succeed; the scroll view takes the
        // top and bottom system insets as padding.
        ViewInflater.updatePadding(
            getScrollView(),
            0,
            ((BaseActivity) getHostActivity()).getTopInset(),
            0,
            ((BaseActivity) getHostActivity()).getBottomInset(),
            5
        );
        // The dummy view below the content takes the navigation bar's height.
        getNavigationBarDummy().getLayoutParams().height =
            ((BaseActivity) getHostActivity()).getBottomInset();
    }


    @OnClick
    public final void onSettingsClicked() {
        // When handleBackPressed returns true, the tap is ignored, with no analytics and no
        // navigation.
        if (handleBackPressed()) {return;}

        final var services = presenter.getServices();
        AnalyticsTracker.trackEvent(services, "Main settings click", null, false, 126);
        final var companionPresenter = (SplashFragment) presenter.getActivityPresenter();
        final var activity = getHostActivity();
        // The main fragment is hidden, not removed, before the settings screen is added on top
        // under the tag "settings".
        final PresenterFragment mainFragment = activity.findFragmentByTag("main");
        activity.hideFragment(mainFragment);
        FragmentNavigator.addFragment(activity, new SettingsFragment(), "settings", true);
    }

    @OnClick
    public final void onTutorialClicked() {
        if (handleBackPressed()) {
            return;
        }

        final var services = presenter.getServices();
        AnalyticsTracker.trackEvent(services, "Main tutorial click", null, false, 126);
        final var companionPresenter = (SplashFragment) presenter.getActivityPresenter();
        final var activity = getHostActivity();
        // This follows the same hide-then-add pattern as settings, but the fragment comes from
        // FragmentNavigator.newFragment by name, so arguments can be attached before it is added.
        final PresenterFragment mainFragment = activity.findFragmentByTag("main");
        activity.hideFragment(mainFragment);
        final PresenterFragment tutorialFragment = FragmentNavigator.newFragment("tutorial");
        // Through its arguments bundle, the tutorial is told it was not opened from onboarding.
        final Bundle bundle = new Bundle();
        bundle.putBoolean("isFromOnboarding", false);
        tutorialFragment.arguments = bundle;
        FragmentNavigator.addFragment(activity, tutorialFragment, "tutorial", true);
    }

    @OnClick
    public final void onAboutClicked() {
        if (handleBackPressed()) {
            return;
        }

        final var services = presenter.getServices();
        AnalyticsTracker.trackEvent(services, "Main about click", null, false, 126);
        final var companionPresenter = (SplashFragment) presenter.getActivityPresenter();
        final var activity = getHostActivity();
        final PresenterFragment mainFragment = activity.findFragmentByTag("main");
        activity.hideFragment(mainFragment);
        FragmentNavigator.addFragment(activity, new AboutFragment(), "about", true);
    }

    @OnClick
    public final void onBannerClicked() {
        if (handleBackPressed()) {
            return;
        }

        final var services = presenter.getServices();
        final var bannerState = presenter.bannerState;
        // Setup counts as required unless both overlay permission and accessibility are granted;
        // for example, overlay granted with accessibility off gives true.
        final var isSetupRequired = !(presenter.overlayGranted && presenter.accessibilityActive);
        AnalyticsTracker.trackEvent(
            services,
            "Main banner click",
            MapBuilders.buildMap(new AnalyticsParam[] {
                new AnalyticsParam("state", bannerState),
                new AnalyticsParam("is setup required", isSetupRequired),
                new AnalyticsParam("appear on top allowed", presenter.overlayGranted),
                new AnalyticsParam("accessibility active", presenter.accessibilityActive)
            }),
            false,
            124
        );

        // Only the AllowAccess state leads to setup, and any other state opens subscriptions.
        // Worked cases: overlay off and accessibility off opens setup_appear_on_top with
        // isShowStep true; overlay off and accessibility on opens setup_appear_on_top with
        // isShowStep false; overlay on opens setup_accessibility with isShowStep false.
        if (presenter.bannerState == BannerState.AllowAccess) {
            final var companionPresenter = (SplashFragment) presenter.getActivityPresenter();
            final var showAppearOnTop = !presenter.overlayGranted;
            final var isShowStep = !presenter.overlayGranted && !presenter.accessibilityActive;
            final var activity = getHostActivity();
            final PresenterFragment mainFragment = activity.findFragmentByTag("main");
            activity.hideFragment(mainFragment);
            final PresenterFragment setupFragment;
            if (showAppearOnTop) {
                setupFragment = FragmentNavigator.newFragment("setup_appear_on_top");
            } else {
                setupFragment = FragmentNavigator.newFragment("setup_accessibility");
            }
            // The tag repeats the fragment name chosen above, so the added fragment is registered
            // under the same key.
            final String tag = showAppearOnTop ? "setup_appear_on_top" : "setup_accessibility";
            final Bundle bundle = new Bundle();
            bundle.putBoolean("isShowStep", isShowStep);
            bundle.putBoolean("isFromTutorial", false);
            setupFragment.arguments = bundle;
            FragmentNavigator.addFragment(activity, setupFragment, tag, true);
        } else {
            ((SplashFragment) presenter.getActivityPresenter()).showSubscriptions();
        }
    }

    /**
     * Unlike the menu rows, this tap logs no analytics event and opens subscriptions directly.
     */
    @OnClick
    public final void onTrial24HoursCounterClicked() {
        if (handleBackPressed()) {
            return;
        }

        ((SplashFragment) presenter.getActivityPresenter()).showSubscriptions();
    }

    @OnClick
    public final void onNotificationsPermissionClicked() {
        if (handleBackPressed()) {
            return;
        }

        presenter.permissionRequest.requestNotificationPermission();
    }

    @OnClick
    public final void onRateAppClicked() {
        if (handleBackPressed()) {return;}

        presenter.ratingFeature.showRateDialog();
    }

    /**
     * Behaves the same as onRateAppClicked: both buttons open the same rating dialog.
     */
    @OnClick
    public final void onFeedbackRateAppClicked() {
        if (handleBackPressed()) {return;}

        presenter.ratingFeature.showRateDialog();
    }

    @OnClick
    public final void onFeedbackSubmitClicked() {
        if (handleBackPressed()) {return;}

        presenter.feedbackFeature.showFeedback(null, false);
    }
}

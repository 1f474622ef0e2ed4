/*
 * Confirms a completed subscription and moves the user on. onViewReady fades the continue button
 * in. setupActions pads the scroll view by the top and bottom insets. A continue click logs an
 * event carrying the "isFromOnboarding" argument, then removes the "subscription_success" fragment
 * from the host activity. If the flag is true, it adds a TutorialFragment tagged "tutorial" with
 * the same flag; if not, it finishes the activity.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;

import butterknife.BindView;
import butterknife.OnClick;

import runtime.ParamsKt;

import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.ViewInflater;

import app.companion.onboarding.SplashFragment;
import app.companion.onboarding.SplashView;
import companion.SubscriptionSuccessPresenter;

import app.presenter.BasePresenter;
import app.presenter.LifecyclePresenter;

import params.AnalyticsParam;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;

public final class SubscriptionSuccessFragment extends PresenterFragment {
    /**
     * Set in createPresenter and read by onContinueClicked, which throws if it is still null.
     */
    public SubscriptionSuccessPresenter presenter;

    @BindView(R.id.view_continue)
    public View viewContinue;

    @Override // app.mvp.fragment.PresenterFragment
    public final void onViewReady(Bundle savedInstanceState) {
        View view = this.viewContinue;
        if (view == null) {
            ParamsKt.throwUninitializedPropertyAccessException("viewContinue");
            throw null;
        }
        // Starting at alpha 0 makes the button fade from invisible to fully opaque over 1000 ms.
        view.setAlpha(0.0f);
        View continueView = this.viewContinue;
        if (continueView != null) {
            continueView.animate().alpha(1.0f).setDuration(1000L).start();
        } else {
            ParamsKt.throwUninitializedPropertyAccessException("viewContinue");
            throw null;
        }
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final void setupActions() {
        ViewGroup viewGroup = getScrollView();
        // setupActions needs a scroll view; checkNotNull throws if getScrollView returned null.
        ParamsKt.checkNotNull(viewGroup);
        // Top and bottom padding match the activity's insets; left and right are passed as 0.
        ViewInflater.updatePadding(viewGroup, 0, ((BaseActivity) getBaseActivity()).getTopInset(), 0, ((BaseActivity) getBaseActivity()).getBottomInset(), 5);
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final LifecyclePresenter createPresenter() {
        SubscriptionSuccessPresenter subscriptionSuccessPresenter = new SubscriptionSuccessPresenter();
        this.presenter = subscriptionSuccessPresenter;
        return subscriptionSuccessPresenter;
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final int getContentViewId() {
        // Returns 0; the layout comes from inflateView instead.
        return 0;
    }

    @OnClick
    public final void onContinueClicked() {
        // If the back handling consumes the click, no event is logged and no navigation happens.
        if (handleBackPressed()) {
            return;
        }
        SubscriptionSuccessPresenter subscriptionSuccessPresenter = this.presenter;
        if (subscriptionSuccessPresenter == null) {
            ParamsKt.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The activity presenter is cast to SplashView and then to SplashFragment to get the
        // analytics tracker; any other presenter type fails with ClassCastException.
        SplashView companionView = (SplashView) subscriptionSuccessPresenter.getActivityPresenter();
        AnalyticsParam[] analyticsParams = new AnalyticsParam[1];
        // Bundle.getBoolean gives false when the key is missing, so a screen opened without the
        // flag takes the finish branch below.
        boolean isFromOnboarding = subscriptionSuccessPresenter.getArguments().getBoolean("isFromOnboarding");
        SplashFragment companionScreen = (SplashFragment) companionView;
        AnalyticsTracker tracker = companionScreen.getAnalytics();
        tracker.getClass();
        analyticsParams[0] = new AnalyticsParam("from onboarding", isFromOnboarding);
        AnalyticsTracker.trackEvent(tracker, "Move forward from subscription success", MapBuilders.mapOf(analyticsParams), false, 124);
        BaseActivity activity = subscriptionSuccessPresenter.getActivityHost();
        if (activity == null) {
            ParamsKt.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Looks up the fragment by its tag; checkNotNull throws if it is not in the activity.
        PresenterFragment subscriptionSuccessFragment = activity.findFragment("subscription_success");
        ParamsKt.checkNotNull(subscriptionSuccessFragment);
        activity.removeFragment(subscriptionSuccessFragment);
        // True: carry on to the tutorial. False: close the activity.
        if (isFromOnboarding) {
            PresenterFragment tutorialFragment = new TutorialFragment();
            Bundle bundle = new Bundle();
            // The flag is passed on so the tutorial also gets isFromOnboarding set to true.
            bundle.putBoolean("isFromOnboarding", true);
            tutorialFragment.arguments = bundle;
            BaseActivity companionActivity = subscriptionSuccessPresenter.getActivityHost();
            if (companionActivity == null) {
                ParamsKt.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            FragmentNavigator.addFragment(companionActivity, tutorialFragment, "tutorial", true);
        } else {
            // Here getActivityHost is not null-checked as it is in the other branch.
            subscriptionSuccessPresenter.getActivityHost().finish();
        }
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final ViewGroup inflateView(LayoutInflater inflater, ViewGroup superView) {
        // Inflates subscription_success without attaching it to superView.
        return (ViewGroup) ViewInflater.inflate(superView, R.layout.subscription_success, false);
    }
}

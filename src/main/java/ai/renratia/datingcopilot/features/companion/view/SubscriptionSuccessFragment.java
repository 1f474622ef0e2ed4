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

import com.bumptech.glide.d_2;
import com.bumptech.glide.f_2;

import companion.CompanionScreen;
import companion.CompanionView;
import companion.SubscriptionSuccessPresenter;

import app.presenter.BasePresenter;
import app.presenter.LifecyclePresenter;

import java.util.regex.Pattern;

import params.AnalyticsParam;

import app.analytics.AnalyticsTracker;
import app.analytics.AppHelpers;

/**
 * Shown after a purchase succeeds; continue either starts the tutorial or leaves the companion
 * flow.
 */
public final class SubscriptionSuccessFragment extends PresenterFragment {
    public SubscriptionSuccessPresenter presenter;

    @BindView
    public View viewContinue;

    @Override // app.mvp.fragment.PresenterFragment
    public final void onViewReady(Bundle savedInstanceState) {
        View view = this.viewContinue;
        if (view == null) {
            ParamsKt.throwUninitializedPropertyAccessException("viewContinue");
            throw null;
        }
        // The continue view begins fully transparent and fades in over one second, so it cannot be
        // seen right after the screen opens.
        view.setAlpha(0.0f);
        View view2 = this.viewContinue;
        if (view2 != null) {
            view2.animate().alpha(1.0f).setDuration(1000L).start();
        } else {
            ParamsKt.throwUninitializedPropertyAccessException("viewContinue");
            throw null;
        }
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final void setupActions() {
        // scrollView comes from the base fragment and must be non-null by this point, or
        // checkNotNull throws.
        ViewGroup viewGroup = this.scrollView;
        ParamsKt.checkNotNull(viewGroup);
        // Top padding matches the container height and bottom padding the default container
        // height, leaving the sides at 0.
        f_2.O(viewGroup, 0, ((BaseActivity) getBaseActivity()).getContainerId(), 0, ((BaseActivity) getBaseActivity()).getDefaultContainerId(), 5);
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final LifecyclePresenter createPresenter() {
        SubscriptionSuccessPresenter subscriptionSuccessPresenter = new SubscriptionSuccessPresenter();
        this.presenter = subscriptionSuccessPresenter;
        return subscriptionSuccessPresenter;
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final int getContentViewId() {
        return 0;
    }

    /**
     * The from-onboarding flag both tags the analytics event and picks the next screen.
     */
    @OnClick
    public final void onContinueClicked() {
        if (handleBackPressed()) {
            return;
        }
        BasePresenter subscriptionSuccessPresenter = this.presenter;
        if (subscriptionSuccessPresenter == null) {
            ParamsKt.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter's view is assumed to be a CompanionScreen; any other view type fails the
        // cast.
        CompanionView companionView = (CompanionView) subscriptionSuccessPresenter.getView();
        AnalyticsParam[] analyticsParams = new AnalyticsParam[1];
        boolean isFromOnboarding = subscriptionSuccessPresenter.getArguments().getBoolean("isFromOnboarding");
        CompanionScreen companionScreen = (CompanionScreen) companionView;
        AnalyticsTracker tracker = companionScreen.getTracker();
        tracker.getClass();
        Pattern pattern = AnalyticsTracker.pattern;
        Boolean fromOnboarding = isFromOnboarding;
        analyticsParams[0] = new AnalyticsParam("from onboarding", fromOnboarding);
        AnalyticsTracker.trackEvent$default(tracker, "Move forward from subscription success", AppHelpers.mapOf(analyticsParams), false, 124);
        BaseActivity activity = companionScreen.activity;
        if (activity == null) {
            ParamsKt.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // This fragment must be registered under the tag "subscription_success", otherwise
        // checkNotNull throws before anything is removed.
        PresenterFragment subscriptionSuccessFragment = activity.findFragment("subscription_success");
        ParamsKt.checkNotNull(subscriptionSuccessFragment);
        // The success screen is removed before the next step is shown, so back navigation does not
        // return to it.
        activity.removeFragment(subscriptionSuccessFragment);
        if (isFromOnboarding) {
            PresenterFragment tutorialFragment = new TutorialFragment();
            Bundle bundle = new Bundle();
            // The tutorial receives the onboarding flag as true, since this branch runs only from
            // onboarding.
            bundle.putBoolean("isFromOnboarding", true);
            tutorialFragment.arguments = bundle;
            CompanionActivity companionActivity = companionScreen.activity;
            if (companionActivity == null) {
                ParamsKt.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            d_2.c(companionActivity, tutorialFragment, "tutorial", true);
        } else {
            // Outside onboarding there is no further step and the companion screen exits.
            companionScreen.exit();
        }
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final ViewGroup inflateView(LayoutInflater inflater, ViewGroup superView) {
        return (ViewGroup) f_2.s(superView, R.layout.subscription_success, false);
    }
}

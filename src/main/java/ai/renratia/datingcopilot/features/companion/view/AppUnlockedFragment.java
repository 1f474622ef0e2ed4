/*
 * Shows the app-unlocked screen, fades its continue view in, and on continue replaces itself with
 * the tutorial. createPresenter stores an AppUnlockedPresenter, and the binding class fills
 * viewContinue; both must be set before onViewReady and the click handler run. On continue, the
 * fragment tagged app_unlocked is removed from the host activity, and a tutorial fragment flagged
 * isFromOnboarding is added under the tag tutorial.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import runtime.ParamsKt;

import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.ViewInflater;

import app.companion.onboarding.AppUnlockedPresenter;
import app.companion.onboarding.SplashFragment;

import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;

import app.presenter.LifecyclePresenter;

public final class AppUnlockedFragment extends PresenterFragment {
    public AppUnlockedPresenter presenter;
    /**
     * Filled and cleared by the binding class; reading it while null throws an
     * uninitialized-property exception.
     */
    @BindView(R.id.view_continue)
    public View viewContinue;

    @Override
    public final int getContentViewId() {
        return 0;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        AppUnlockedPresenter pres = new AppUnlockedPresenter();
        presenter = pres;
        return pres;
    }

    @Override
    public final ViewGroup inflateView(LayoutInflater layoutInflater, ViewGroup container) {
        return (ViewGroup) ViewInflater.inflate(container, R.layout.app_unlocked, false);
    }

    @Override
    public final void setupActions() {
        ViewGroup scrollViewView = this.getScrollView();
        ParamsKt.checkNotNull(scrollViewView);
        // The scroll view takes both insets, top and bottom, in one call, since this screen has no
        // separate app bar padded here.
        ViewInflater.updatePadding(scrollViewView, 0, ((BaseActivity) getBaseActivity()).getTopInset(), 0,
                ((BaseActivity) getBaseActivity()).getBottomInset(), 5);
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        View continueView = viewContinue;
        if (continueView == null) {
            ParamsKt.throwUninitializedPropertyAccessException("viewContinue");
            throw null;
        }
        // Alpha is set to 0 first so the animation always starts from invisible, even if the view
        // was left visible before.
        continueView.setAlpha(0.0f);

        View viewContinueView = viewContinue;
        if (viewContinueView == null) {
            ParamsKt.throwUninitializedPropertyAccessException("viewContinue");
            throw null;
        }
        // Fades to fully opaque over 1000 ms.
        viewContinueView.animate().alpha(1.0f).setDuration(1000L).start();
    }

    @OnClick
    public final void onContinueClicked() {
        // A true result from handleBackPressed ends the click before any fragment change.
        if (handleBackPressed()) {
            return;
        }
        AppUnlockedPresenter presenter = this.presenter;
        if (presenter == null) {
            ParamsKt.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        SplashFragment splashPresenter = (SplashFragment) presenter.getActivityPresenter();
        // The host activity must be set; otherwise the null check throws before any fragment is
        // removed.
        BaseActivity baseActivity = presenter.getActivityHost();
        if (baseActivity == null) {
            ParamsKt.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // The removal depends on this fragment having been added under the tag app_unlocked; with
        // no match, checkNotNull throws and the tutorial is not added.
        PresenterFragment fragment = baseActivity.findFragmentByTag("app_unlocked");
        ParamsKt.checkNotNull(fragment);
        baseActivity.removeFragment(fragment);
        PresenterFragment tutorialFragment = FragmentNavigator.newFragment("tutorial");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromOnboarding", true);
        // The arguments are attached only when newFragment returned a fragment for the tag
        // tutorial.
        if (tutorialFragment != null) tutorialFragment.arguments = bundle;
        BaseActivity activity = presenter.getActivityHost();
        if (activity == null) {
            ParamsKt.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Adds the tutorial under the same tag that was used to create it.
        FragmentNavigator.addFragment(activity, tutorialFragment, "tutorial", true);
    }
}

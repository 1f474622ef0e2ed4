/*
 * Shows the about screen, whose two text links open the privacy policy and terms pages in an
 * external viewer through the presenter. createPresenter builds an AboutActivity and keeps it in
 * the presenter field, which both click handlers need. setupActions pads the app bar and the
 * scroll view by the host activity's insets. bindListeners paints the window background with the
 * main background colour.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

import runtime.ParamsKt;

import androidx.core.content.ContextCompat;

import app.companion.onboarding.AboutActivity;
import app.mvp.fragment.ViewInflater;

import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;

import app.presenter.BasePresenter;
import app.presenter.LifecyclePresenter;


public final class AboutFragment extends PresenterFragment {
    public AboutActivity presenter;

    @Override
    public final int getContentViewId() {
        return 0;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        // The field is filled only here; a click that arrives before this point fails on the null
        // check in its handler.
        AboutActivity pres = new AboutActivity();
        presenter = pres;
        return pres;
    }

    @OnClick
    public final void onPolicyClicked() {
        // A true result from handleBackPressed ends the click without opening anything.
        if (handleBackPressed()) {
            return;
        }
        BasePresenter presenter = this.presenter;
        if (presenter == null) {
            // If the helper returns, throw null raises a NullPointerException, so the link is
            // never opened without a presenter.
            ParamsKt.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // With no app able to view the URL, the ActivityNotFoundException is swallowed and the tap
        // does nothing.
        try {
            presenter.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/privacy-policy.html")));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @OnClick
    public final void onTermsClicked() {
        if (handleBackPressed()) {
            return;
        }
        BasePresenter presenter = this.presenter;
        if (presenter == null) {
            ParamsKt.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        try {
            // Same handling as the policy link: a missing viewer leaves the tap without effect.
            presenter.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/terms-of-service.html")));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public final ViewGroup inflateView(LayoutInflater layoutInflater, ViewGroup container) {
        return (ViewGroup) ViewInflater.inflate(container, R.layout.about, false);
    }

    @Override
    public final void setupActions() {
        ViewGroup containerView = getAppBarContainer();
        ParamsKt.checkNotNull(containerView);
        // Only the app bar's top padding changes, set to the activity's top inset.
        ViewInflater.updatePadding(containerView, 0, ((BaseActivity) getBaseActivity()).getTopInset(), 0, 0, 13);
        ViewGroup scrollViewView = getScrollView();
        ParamsKt.checkNotNull(scrollViewView);
        // Only the scroll view's bottom padding changes, set to the bottom inset, so the last
        // content can scroll clear of it.
        ViewInflater.updatePadding(scrollViewView, 0, 0, 0, ((BaseActivity) getBaseActivity()).getBottomInset(), 7);
    }

    @Override
    public final void bindListeners() {
        // The base setup runs first; afterwards the window background is set to main_bg, resolved
        // against the host activity.
        super.bindListeners();

        Window window = getBaseActivity().getWindow();
        BaseActivity hostActivity = getHostActivity();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(hostActivity, R.color.main_bg)));
    }
}

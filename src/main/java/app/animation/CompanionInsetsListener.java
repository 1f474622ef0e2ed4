package app.animation;

import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import app.presenter.CompanionPresenter;

import android.os.Build;
import android.view.View;

import i1.g2_2;

import java.util.ArrayList;

/**
 * Applies window insets to the companion activity and refreshes actions of visible fragments.
 */
public final class CompanionInsetsListener implements i1.t_2 {
    public final CompanionActivity activity;

    public CompanionInsetsListener(CompanionActivity companionActivity) {
        this.activity = companionActivity;
    }

    /**
     * When the activity is not busy the request is completed at once; otherwise it is held on the
     * activity and the content fades out unless the activity is active.
     */
    public final void onPendingRequest(d5.d_2 bannerAdController) {
        CompanionActivity companionActivity = this.activity;
        dc.h_2.l(companionActivity, "this$0");
        if (!companionActivity.isBusy) {
            ((f1.j_2) bannerAdController.m).c();
            return;
        }
        companionActivity.binding = bannerAdController;
        if (!companionActivity.isActive) {
            companionActivity.fadeOutContent();
        }
    }

    @Override // i1.t_2
    public final g2_2 g(View view, g2_2 currencyUtils) {
        CompanionActivity companionActivity = this.activity;
        dc.h_2.l(companionActivity, "this$0");
        dc.h_2.l(view, "<anonymous parameter 0>");
        // system bars, IME and display cutout
        a1.c_2 b = currencyUtils.a(143);
        dc.h_2.k(b, "getInsets(...)");
        // Only horizontal insets become padding; top and bottom are stored so screens can offset
        // themselves.
        companionActivity.getContentView().setPadding(b.a, 0, b.c, 0);
        companionActivity.topInset = b.b;
        companionActivity.bottomInset = b.d;
        i1.j_2 e2 = currencyUtils.a.e();
        if (e2 != null && Build.VERSION.SDK_INT >= 28) {
            i1.i_2.f(e2.a);
        }
        CompanionPresenter companionPresenter = companionActivity.companionPresenter;
        if (companionPresenter == null) {
            dc.h_2.I("presenter");
            throw null;
        }
        ActivityHost host = companionPresenter.activity;
        if (host == null) {
            dc.h_2.I("activity");
            throw null;
        }
        // Actions are rebuilt after the insets are stored so they can use the new top and bottom
        // values.
        for (PresenterFragment presenterFragment : (ArrayList<PresenterFragment>) ((BaseActivity) host).getVisibleFragments()) {
            presenterFragment.setupActions();
        }
        // Returning the consumed value stops the insets from reaching child views.
        return g2_2.b;
    }
}

/*
 * Presents the screen for auto-opening apps. It creates a PromoCodeState bound to this presenter
 * and reports that state's sending flag through isFirstLaunch. On a fresh creation it logs a click
 * event when the fragment arguments say the screen was opened from a notification. The remaining
 * overrides return fixed answers: not a root presenter, back handled only, dialog host, and always
 * ready.
 */
package app.companion.onboarding;

import android.os.BaseBundle;
import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.mvp.fragment.PresenterFragment;
import app.presenter.BasePresenter;
import runtime.ParamsKt;

public final class AutoOpenAppsController extends BasePresenter {
    /**
     * Stays null until onCreate runs, so calling isFirstLaunch before onCreate throws through
     * throwUninitialized.
     */
    public PromoCodeState autoOpenAppAddFeature;

    @Override // app.presenter.BasePresenter
    public final boolean isFirstLaunch() {
        PromoCodeState feature = this.autoOpenAppAddFeature;
        if (feature == null) {
            ParamsKt.throwUninitialized("autoOpenAppAddFeature");
            throw null;
        }
        // True while the add-app request runs.
        return feature.isSending();
    }

    @Override // app.presenter.BasePresenter
    public final boolean isRootPresenter() {
        return false;
    }

    @Override // app.presenter.BasePresenter
    public final boolean handleBackOnly() {
        return true;
    }

    public final boolean isDialogHost() {
        return true;
    }

    @Override // app.presenter.BasePresenter
    public final boolean isReady() {
        return true;
    }

    @Override // app.presenter.BasePresenter
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.autoOpenAppAddFeature = new PromoCodeState(this);
        // Runs only when there is no saved state, so a recreated screen does not log the
        // notification click a second time.
        if (savedInstanceState == null) {
            PresenterFragment presenterFragment = this.fragment;
            if (presenterFragment == null) {
                ParamsKt.throwUninitialized("fragment");
                throw null;
            }
            BaseBundle arguments = presenterFragment.arguments;
            // Missing arguments count as false, and the XOR with true negates the flag, so the
            // method returns early unless isOpenedFromNotification is true.
            if ((arguments != null ? arguments.getBoolean("isOpenedFromNotification") : false) ^ true) {
                return;
            }
            AnalyticsTracker analytics = getServices();
            AnalyticsTracker.trackEvent(analytics, "Bubble auto open apps click", null, false, 126);
        }
    }
}

/*
 * Shows the list of apps that can be auto-opened, with an add-other button below it.
 * createPresenter stores an AutoOpenAppsController, which onViewReady passes, together with the
 * list, to a new adapter. The add-other click shows the controller's add-app feature, then logs an
 * analytics event. setupActions pads the app bar by the top inset and the button by 8 dp plus the
 * bottom inset.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import runtime.ParamsKt;

import app.mvp.fragment.ViewInflater;

import app.companion.onboarding.AutoOpenAppsController;
import app.companion.onboarding.PromoCodeState;

import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;

import app.presenter.LifecyclePresenter;

import app.animation.AutoOpenAppsAdapter;

import app.analytics.AnalyticsTracker;


public final class AutoOpenAppsFragment extends PresenterFragment {
    public AutoOpenAppsController presenter;
    /**
     * Both views are filled by the binding class; reading either while null throws an
     * uninitialized-property exception.
     */
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.button_add_other)
    public Button buttonAddOther;

    @Override
    public final int getContentViewId() {
        return 0;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        AutoOpenAppsController pres = new AutoOpenAppsController();
        presenter = pres;
        return pres;
    }

    @Override
    public final ViewGroup inflateView(LayoutInflater layoutInflater, ViewGroup container) {
        return (ViewGroup) ViewInflater.inflate(container, R.layout.auto_open_apps, false);
    }

    @Override
    public final void setupActions() {
        ViewGroup containerView = getAppBarContainer();
        ParamsKt.checkNotNull(containerView);
        // Only the app bar's top padding is set, to the activity's top inset.
        ViewInflater.updatePadding(containerView, 0, ((BaseActivity) getBaseActivity()).getTopInset(), 0, 0, 13);

        Button addOtherButton = buttonAddOther;
        if (addOtherButton == null) {
            ParamsKt.throwUninitializedPropertyAccessException("buttonAddOther");
            throw null;
        }
        int bottomInset = ((BaseActivity) getBaseActivity()).getBottomInset();
        // The 8 dp gap is converted to pixels with the screen density and rounded, then the bottom
        // inset is added. Example: density 3.0 gives 24 px, and with a 63 px inset the bottom
        // padding is 87 px.
        ViewInflater.updatePadding(addOtherButton, 0, 0, 0, Math.round(8 * getHostActivity().getResources().getDisplayMetrics().density) + bottomInset, 7);
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        RecyclerView recyclerView = this.list;
        if (recyclerView == null) {
            ParamsKt.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        // The adapter is built again each time the view is built, from the stored app set.
        AutoOpenAppsAdapter adapter = new AutoOpenAppsAdapter(recyclerView, presenter);
        RecyclerView listView = this.list;
        if (listView == null) {
            ParamsKt.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        listView.setAdapter(adapter);
    }

    @OnClick
    public final void onAddOtherClicked() {
        // A true result from handleBackPressed ends the click before the dialog opens or the event
        // is logged.
        if (handleBackPressed()) {
            return;
        }
        AutoOpenAppsController presenter = this.presenter;
        if (presenter == null) {
            ParamsKt.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The controller's add feature must already be set; otherwise the check throws before
        // anything is shown.
        PromoCodeState addFeature = presenter.autoOpenAppAddFeature;
        if (addFeature == null) {
            ParamsKt.throwUninitializedPropertyAccessException("autoOpenAppAddFeature");
            throw null;
        }
        // The add-app dialog is shown first, and the click is logged only after it.
        addFeature.show();
        AnalyticsTracker tracker = presenter.getServices();
        // A null parameter map means the event carries no extra parameters.
        AnalyticsTracker.trackEvent(tracker, "Auto open apps app add other click", null, false, 126);
    }
}

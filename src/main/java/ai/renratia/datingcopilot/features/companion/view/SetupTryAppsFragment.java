/*
 * Shows a list of apps to try during setup, plus a continue button. createPresenter makes the
 * SetupTryAppsPresenter and stores it. onViewReady puts a SetupTryAppsAdapter on the RecyclerView,
 * and its callbacks point back at this fragment so rows can reach that presenter. setupActions
 * pads the trial counter, the title and the continue button using the activity's system insets
 * plus fixed dp offsets. A continue click logs an analytics event and calls proceed, unless
 * handleBackPressed consumes it first.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;

import butterknife.BindView;
import butterknife.OnClick;

import runtime.ParamsKt;

import app.mvp.fragment.ViewInflater;

import companion.SetupTryAppsPresenter;

import app.presenter.LifecyclePresenter;

import app.analytics.AnalyticsTracker;
import app.analytics.ClipboardHelper;

import ui.SetupTryAppsAdapter;
import ui.SetupTryAppsCallbacks;

public final class SetupTryAppsFragment extends PresenterFragment {

    @BindView(R.id.list)
    public RecyclerView list;
    /**
     * Set in createPresenter; list rows reach it through SetupTryAppsCallbacks, and
     * onContinueClicked uses it directly.
     */
    public SetupTryAppsPresenter presenter;

    @BindView(R.id.text_title)
    public TextView textTitle;

    @BindView(R.id.view_continue)
    public View viewContinue;

    @BindView(R.id.view_trial_counter)
    public Trial24HoursCounterView viewTrial24HoursCounter;

    @Override // app.mvp.fragment.PresenterFragment
    public final void onViewReady(Bundle savedInstanceState) {
        RecyclerView recyclerView = this.list;
        // list is filled by the view binding; if it is still null, the helper throws.
        if (recyclerView == null) {
            ParamsKt.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        // The callbacks wrap this fragment so each row's click handler can get to the presenter.
        SetupTryAppsCallbacks setupTryAppsCallbacks = new SetupTryAppsCallbacks(this);
        SetupTryAppsAdapter setupTryAppsAdapter = new SetupTryAppsAdapter(recyclerView, setupTryAppsCallbacks);
        RecyclerView listView = this.list;
        if (listView != null) {
            listView.setAdapter(setupTryAppsAdapter);
        } else {
            ParamsKt.throwUninitializedPropertyAccessException("list");
            throw null;
        }
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final void setupActions() {
        Trial24HoursCounterView trial24HoursCounterView = this.viewTrial24HoursCounter;
        if (trial24HoursCounterView == null) {
            ParamsKt.throwUninitializedPropertyAccessException("viewTrial24HoursCounter");
            throw null;
        }
        int topInset = ((BaseActivity) getBaseActivity()).getTopInset();
        // Top margin is the top inset plus 18dp; with a 24px inset at density 2 that is 24
        // + 36 = 60px.
        ViewInflater.updatePadding(trial24HoursCounterView, 0, topInset + ClipboardHelper.dpToPx(getHostActivity(), 18), 0, 0, 13);
        TextView textView = this.textTitle;
        if (textView == null) {
            ParamsKt.throwUninitializedPropertyAccessException("textTitle");
            throw null;
        }
        int titleTopInset = ((BaseActivity) getBaseActivity()).getTopInset();
        // Title sits 66dp below the top inset, 48dp lower than the trial counter.
        ViewInflater.updatePadding(textView, 0, ClipboardHelper.dpToPx(getHostActivity(), 66) + titleTopInset, 0, 0, 13);
        View view = this.viewContinue;
        if (view == null) {
            ParamsKt.throwUninitializedPropertyAccessException("viewContinue");
            throw null;
        }
        // Bottom padding is the bottom inset plus 16dp; with a 48px inset at density 2 that is 48
        // + 32 = 80px.
        ViewInflater.updatePadding(view, 0, 0, 0, ((BaseActivity) getBaseActivity()).getBottomInset() + ClipboardHelper.dpToPx(getHostActivity(), 16), 7);
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final LifecyclePresenter createPresenter() {
        // The presenter is kept in a field so click handling here and in the list rows can use it
        // later.
        SetupTryAppsPresenter setupTryAppsPresenter = new SetupTryAppsPresenter();
        this.presenter = setupTryAppsPresenter;
        return setupTryAppsPresenter;
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final int getContentViewId() {
        // Returns 0; the layout comes from inflateView instead.
        return 0;
    }

    @OnClick
    public final void onContinueClicked() {
        // If handleBackPressed returns true, the click ends here with no event logged and no
        // proceed call.
        if (handleBackPressed()) {
            return;
        }
        SetupTryAppsPresenter setupTryAppsPresenter = this.presenter;
        if (setupTryAppsPresenter == null) {
            ParamsKt.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        AnalyticsTracker services = setupTryAppsPresenter.getServices();
        services.getClass();
        AnalyticsTracker.trackEvent(services, "Setup try apps continue click", null, false, 126);
        // proceed runs after the event is logged, so the event is recorded even if moving on
        // changes the screen.
        setupTryAppsPresenter.proceed();
    }

    @Override // app.mvp.fragment.PresenterFragment
    public final ViewGroup inflateView(LayoutInflater inflater, ViewGroup superView) {
        // Inflates setup_try_apps into superView's context without attaching it; the caller
        // attaches the returned group.
        return (ViewGroup) ViewInflater.inflate(superView, R.layout.setup_try_apps, false);
    }
}

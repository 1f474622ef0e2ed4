/*
 * Holds one row of the setup "try apps" list and handles clicks on it. The constructor binds
 * imageLogo and textTitle with ButterKnife. On click, onAppClicked reaches the presenter through
 * the adapter's callbacks and the callbacks' fragment. It asks the host activity's PackageManager
 * for a launch intent for the row app's package and starts it. If there is no launch intent, or
 * starting it throws ActivityNotFoundException, it opens the package in the Play Store through
 * ClipboardHelper.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import runtime.ParamsKt;

import app.presenter.BasePresenter;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ClipboardHelper;

import app.animation.AppInfo;
import ui.SetupTryAppsAdapter;
import ui.SetupTryAppsCallbacks;

public final class SetupTryAppsAdapter$AppViewHolder extends RecyclerView.ViewHolder {

    public final SetupTryAppsAdapter adapter;
    /**
     * Must be assigned before the row is clicked; onAppClicked throws if it is still null.
     */
    public AppInfo app;

    @BindView(R.id.image_logo)
    public ImageView imageLogo;

    @BindView(R.id.text_title)
    public TextView textTitle;

    public SetupTryAppsAdapter$AppViewHolder(SetupTryAppsAdapter adapter, View source) {
        super(source);
        this.adapter = adapter;
        // Fills the @BindView fields and hooks up the @OnClick handler through the generated
        // binding for this holder.
        ButterKnife.bind(this, source);
    }

    @OnClick
    public final void onAppClicked() {
        SetupTryAppsCallbacks setupTryAppsCallbacks = this.adapter.callbacks;
        AppInfo appInfo = this.app;
        if (appInfo == null) {
            ParamsKt.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        // Calling getClass() dereferences callbacks, so a null callbacks fails here with a
        // NullPointerException.
        setupTryAppsCallbacks.getClass();
        String packageName = appInfo.packageName;
        ParamsKt.checkNotNullParameter(packageName, "packageName");
        // The presenter comes from the fragment held by the callbacks, so a click that arrives
        // before the fragment creates its presenter throws below.
        BasePresenter setupTryAppsPresenter = setupTryAppsCallbacks.fragment.presenter;
        if (setupTryAppsPresenter == null) {
            ParamsKt.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // PackageManager returns null when the package is not installed or has no launchable
        // activity.
        Intent launchIntentForPackage = setupTryAppsPresenter.getActivityHost().getPackageManager().getLaunchIntentForPackage(packageName);
        boolean launched = false;
        if (launchIntentForPackage != null) {
            try {
                setupTryAppsPresenter.startActivity(launchIntentForPackage);
                launched = true;
            } catch (ActivityNotFoundException unused) {
            }
        }
        // For example, an app that is not installed gives a null intent, launched stays false, and
        // the Play Store page opens instead.
        if (launched) {
            return;
        }
        ClipboardHelper.INSTANCE.openPlayStore(packageName, setupTryAppsPresenter, null);
    }
}

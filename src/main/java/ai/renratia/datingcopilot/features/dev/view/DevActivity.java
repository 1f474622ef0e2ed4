package ai.renratia.datingcopilot.features.dev.view;

import identity.IdentityUtils;

import ai.renratia.datingcopilot.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ActivityPresenter;

import app.mvp.fragment.BaseActivity;

import components.AppComponents;

import toast.ToastHelper;

import settings.BuildSettings;

import app.analytics.ClipboardHelper;

/**
 * Applies to the whole class, so the concatenated text it sets is not flagged for missing
 * translation.
 */
@SuppressLint("SetTextI18n")
public final class DevActivity extends BaseActivity {

    @BindView
    public TextView textAbTestName;

    @BindView
    public TextView textAbTestVariation;

    @BindView
    public TextView textVersionName;

    @BindView
    public TextView textUuid;

    @BindView
    public TextView textDeviceId;

    public BuildSettings presenter;

    public DevActivity() {
    }

    @Override
    public final boolean isReady() {
        // Always false, so code that checks this activity's readiness always takes its not-ready
        // branch.
        return false;
    }

    @Override
    public final void initViews() {

    }

    @OnClick
    public final void onUuidCopyClicked() {

        // Ignores the click whenever isBackHandled returns true, so nothing is copied and no toast
        // shows.
        if (isBackHandled()) return;

        // presenter is assigned in createPresenter; a click before that would hit a null
        // presenter.
        BaseActivity activity = presenter.getActivity();
        AppComponents.getInstance();
        // The clipboard entry is labelled "uuid" and holds the value from IdentityUtils.getUuid.
        ClipboardHelper.copyToClipboard(activity, "uuid", IdentityUtils.getUuid());
        // Reuses the reply-copied string as the confirmation toast.
        ToastHelper.show(R.string.overlay_reply_copied);
    }

    @OnClick
    public final void onDeviceIdCopyClicked() {

        if (isBackHandled()) return;

        BaseActivity activity = presenter.getActivity();
        // The device info is resolved and then formatted before copying, under the label "id".
        ClipboardHelper.copyToClipboard(activity, "id",
                ClipboardHelper.formatId(ClipboardHelper.resolveId(AppComponents.getInstance().getDeviceInfo())));
        ToastHelper.show(R.string.overlay_reply_copied);
    }

    @Override
    public final ActivityPresenter createPresenter() {

        // Stores the new presenter in the field as well, so the click handlers can reach it.
        return presenter = new BuildSettings();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // R.layout.dev must hold every id that DevActivity_ViewBinding requires, or binding fails.
        setContentView(R.layout.dev);

        restoreFragments();
    }
}

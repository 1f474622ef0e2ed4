/*
 * Shows a developer screen with the app label and version, the install uuid, the Android device id
 * and the A/B test name and variation. Two buttons copy the uuid or the device id to the clipboard
 * and show a toast. onCreate sets the dev layout, initViews fills the bound text views, and the
 * copy handlers reach the activity through the presenter made in createPresenter. The version and
 * the device id each fall back to "-" when no value is available.
 */
package ai.renratia.datingcopilot.features.dev.view;

import ai.renratia.datingcopilot.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ActivityPresenter;

import app.mvp.fragment.BaseActivity;

import components.AppComponents;

import app.ui.ToastHolder;

import settings.DevActivityPresenter;

import app.analytics.ClipboardHelper;

/**
 * The SetTextI18n suppression covers initViews, which joins the app label and the version with a
 * literal space.
 */
@SuppressLint("SetTextI18n")
public final class DevActivity extends BaseActivity {

    @BindView(R.id.text_ab_test_name)
    public TextView textAbTestName;

    @BindView(R.id.text_ab_test_variation)
    public TextView textAbTestVariation;

    @BindView(R.id.text_version_name)
    public TextView textVersionName;

    @BindView(R.id.text_uuid)
    public TextView textUuid;

    @BindView(R.id.text_device_id)
    public TextView textDeviceId;

    public DevActivityPresenter presenter;

    public DevActivity() {
    }

    /**
     * Returns a constant false, whatever state this screen is in.
     */
    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void initViews() {
        // What the copy buttons copy is shown beside them.
        textVersionName.setText(String.valueOf(getApplicationInfo().loadLabel(getPackageManager())) + " " + versionName());
        textUuid.setText(String.valueOf(AppComponents.uuid()));
        textDeviceId.setText(deviceId());
        // String.valueOf(Object) turns a null name or variation into the text "null" instead of
        // throwing.
        textAbTestName.setText(String.valueOf(AppComponents.get().getAbTest().getName()));
        textAbTestVariation.setText(String.valueOf(AppComponents.get().getAbTest().getVariation()));
    }

    @OnClick(R.id.button_uuid_copy)
    public final void onUuidCopyClicked() {

        // Returns before copying or toasting when isBackHandled() reports true.
        if (isBackHandled()) return;

        // The presenter field is set only by createPresenter, so a click before that runs would
        // throw a NullPointerException here.
        BaseActivity activity = presenter.getActivity();
        AppComponents.getInstance();
        // The clipboard entry is labelled "uuid" and holds the install's uuid.
        ClipboardHelper.INSTANCE.copyToClipboard(activity, "uuid", AppComponents.uuid());
        ToastHolder.showToast(R.string.overlay_reply_copied);
    }

    @OnClick(R.id.button_device_id_copy)
    public final void onDeviceIdCopyClicked() {

        if (isBackHandled()) return;

        BaseActivity activity = presenter.getActivity();
        // The device id (Android id) is copied under the label "id".
        ClipboardHelper.INSTANCE.copyToClipboard(activity, "id", deviceId());
        ToastHolder.showToast(R.string.overlay_reply_copied);
    }

    @Override
    public final ActivityPresenter createPresenter() {

        // Stores the presenter it returns so the click handlers can reach its activity.
        return presenter = new DevActivityPresenter();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dev);

        restoreFragments();
    }

    /** The app's version name, or "-" when the build sets none. */
    private String versionName() {
        try {
            // Flags 0 asks for no extra package details; only versionName is read.
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "-" : name;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "-";
        }
    }

    /** The device id (Settings.Secure.ANDROID_ID), or "-" where the device gives none. */
    private String deviceId() {
        // Settings.Secure.getString returns null when ANDROID_ID has no value, and that case
        // becomes "-".
        String id = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "-" : id;
    }
}

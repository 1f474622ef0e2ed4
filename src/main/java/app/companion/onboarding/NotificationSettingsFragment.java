/*
 * Keeps the notification switch of a settings screen in line with whether notifications are
 * enabled. onCreate must run first: it caches the SettingsFragment and builds the permission
 * helper. After that the switch is refreshed after creation, on return from the notification
 * settings request, and on each window focus gain while resumePending is set.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.features.companion.view.SettingsFragment;

import android.content.Intent;
import android.os.Bundle;

import constants.RequestCodes;
import app.presenter.BasePresenter;
import app.presenter.NotificationPermissionHelper;
import permissions.PermissionSource;

import runtime.ParamsKt;

public final class NotificationSettingsFragment extends BasePresenter {
    public NotificationPermissionHelper permissionHelper;
    /**
     * Starts true and this class only ever sets it to true, so each focus gain triggers a refresh.
     */
    public boolean resumePending = true;

    public SettingsFragment settingsFragment;

    public final void refreshNotificationSwitch() {
        SettingsFragment settings = this.settingsFragment;

        // The listener is detached so setChecked below, a programmatic change, does not run the
        // user's switch handler, and it is attached again afterwards.
        settings.switchNotifications.setOnCheckedChangeListener(null);
        boolean enabled = ParamsKt.areNotificationsEnabled();
        settings.switchNotifications.setChecked(enabled);
        settings.switchNotifications.setOnCheckedChangeListener(settings.notificationsSwitchListener);

        if (ParamsKt.areNotificationsEnabled()) {
            ParamsKt.refreshNotificationState();
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        refreshNotificationSwitch();
    }

    @Override
    public final void onActivityResultDispatch(int requestCode, int resultCode, Intent intent) {
        super.onActivityResultDispatch(requestCode, resultCode, intent);
        if (requestCode == RequestCodes.NOTIFICATION_SETTINGS) {
            // Refreshes at once and also leaves the focus-gain refresh armed.
            resumePending = true;
            refreshNotificationSwitch();
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean handleBackOnly() {
        return true;
    }

    @Override
    public final boolean isRootPresenter() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingsFragment = (SettingsFragment) getFragment();

        permissionHelper = new NotificationPermissionHelper(
                this,
                PermissionSource.Settings, new LifecycleCallbacks(this, 1));
    }

    public final boolean isDialogHost() {
        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean isFocused) {
        if (isFocused && resumePending) {
            refreshNotificationSwitch();
        }

    }
}

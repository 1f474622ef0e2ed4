/*
 * Handles the notifications switch on the settings screen. Changes made while the fragment's view
 * is destroyed are ignored. Otherwise it logs the new checked state, clears the presenter's
 * resumePending flag, then branches on the switch. Turning it on either opens system notification
 * settings or requests the notification permission. Turning it off opens the system page for the
 * ShowBubble notification channel, started with the notification-settings request code.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SettingsFragment;
import app.analytics.AnalyticsTracker;
import constants.RequestCodes;
import maps.MapBuilders;
import params.AnalyticsParam;
import runtime.ParamsKt;
import app.companion.onboarding.NotificationSettingsFragment;
import components.AppComponents;
import app.presenter.NotificationPermissionHelper;

import android.content.Intent;
import android.widget.CompoundButton;

public final class SettingsNotificationsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public SettingsNotificationsSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean buttonChecked) {
        ParamsKt.checkNotNullParameter(compoundButton, "buttonView");
        SettingsFragment settingsFragment = this.fragment;
        // Ignored while the screen's view is torn down (a restore, not the user), so programmatic checks do not
        // trigger navigation.
        if (settingsFragment.isViewDestroyed()) {
            return;
        }
        NotificationSettingsFragment notificationSettingsFragment = settingsFragment.presenter;
        if (notificationSettingsFragment == null) {
            ParamsKt.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        AnalyticsTracker tracker = notificationSettingsFragment.getServices();
        // The switch is read from the fragment the presenter holds, not from compoundButton, so
        // the presenter's fragment must already be set.
        SettingsFragment settings = notificationSettingsFragment.settingsFragment;
        if (settings == null) {
            ParamsKt.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
        CompoundButton switchNotifications = settings.switchNotifications;
        if (switchNotifications == null) {
            ParamsKt.throwUninitializedPropertyAccessException("switchNotifications");
            throw null;
        }
        AnalyticsParam[] params = new AnalyticsParam[1];
        // The event carries the switch's state after the change, as a boolean under the key
        // "checked".
        boolean checked = switchNotifications.isChecked();
        params[0] = new AnalyticsParam("checked", Boolean.valueOf(checked));
        AnalyticsTracker.trackEvent(tracker, "Settings ongoing notification check changed", MapBuilders.buildMap(params), false, 124);
        // Cleared on every user change, before either branch launches anything.
        notificationSettingsFragment.resumePending = false;
        boolean isChecked = switchNotifications.isChecked();
        int requestCode = RequestCodes.NOTIFICATION_SETTINGS;
        if (isChecked) {
            // When turning on, shouldUseNotificationSettings decides the path: true opens system
            // settings with the request code, and false goes through the permission helper.
            if (ParamsKt.shouldUseNotificationSettings()) {
                ParamsKt.openNotificationSettings(notificationSettingsFragment.getActivityHost(), requestCode);
            } else {
                NotificationPermissionHelper permissionHelper = notificationSettingsFragment.permissionHelper;
                if (permissionHelper == null) {
                    ParamsKt.throwUninitializedPropertyAccessException("notificationsPermissionFeature");
                    throw null;
                }
                permissionHelper.requestNotificationPermission();
            }
        } else {
            Integer num = requestCode;
            // Uses the platform's channel settings action with the app's package name and the
            // channel id ShowBubble, so the user lands on that single channel's page.
            Intent open = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            open.putExtra("android.provider.extra.APP_PACKAGE", AppComponents.get().getContext().getPackageName());
            open.putExtra("android.provider.extra.CHANNEL_ID", "ShowBubble");
            // num is boxed from the constant request code, so it is never null here.
            ParamsKt.checkNotNull(num);
            notificationSettingsFragment.startActivityForResult(open, num);
        }
    }
}

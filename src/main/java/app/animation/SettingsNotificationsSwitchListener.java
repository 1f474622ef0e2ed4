package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SettingsFragment;
import app.analytics.AnalyticsTracker;
import app.analytics.ClipboardHelper;
import app.common.RequestCodes;
import app.companion.onboarding.NotificationSettingsFragment;
import components.AppComponents;
import app.presenter.NotificationPermissionHelper;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * Reacts to the ongoing-notification switch in settings by logging the change and sending the user
 * to grant or revoke notifications.
 */
public final class SettingsNotificationsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public SettingsNotificationsSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        dc.h_2.l(compoundButton, "buttonView");
        SettingsFragment settingsFragment = this.fragment;
        // Ignored while the fragment is updating its own views, so programmatic checks do not
        // trigger navigation.
        if (settingsFragment.isUpdating()) {
            return;
        }
        NotificationSettingsFragment notificationSettingsFragment = settingsFragment.presenter;
        if (notificationSettingsFragment == null) {
            dc.h_2.I("presenter");
            throw null;
        }
        AnalyticsTracker tracker = notificationSettingsFragment.getServices();
        SettingsFragment settingsFragment2 = notificationSettingsFragment.settingsFragment;
        if (settingsFragment2 == null) {
            dc.h_2.I("fragment");
            throw null;
        }
        CompoundButton switchNotifications = settingsFragment2.switchNotifications;
        if (switchNotifications == null) {
            dc.h_2.I("switchNotifications");
            throw null;
        }
        qb.f_2[] params = new qb.f_2[1];
        boolean checked = switchNotifications.isChecked();
        params[0] = new qb.f_2("checked", Boolean.valueOf(checked));
        AnalyticsTracker.logEvent$default(tracker, "Settings ongoing notification check changed", v.b_2.j(params), false, 124);
        // Cleared before leaving the screen so returning from the settings or permission flow is
        // not treated as a pending resume.
        notificationSettingsFragment.resumePending = false;
        SettingsFragment settingsFragment3 = notificationSettingsFragment.settingsFragment;
        if (settingsFragment3 == null) {
            dc.h_2.I("fragment");
            throw null;
        }
        CompoundButton switchNotifications2 = settingsFragment3.switchNotifications;
        if (switchNotifications2 == null) {
            dc.h_2.I("switchNotifications");
            throw null;
        }
        boolean isChecked = switchNotifications2.isChecked();
        int requestCode = RequestCodes.NOTIFICATION_SETTINGS;
        // Turning on goes to the notification settings screen or to the runtime permission request
        // depending on the branch; turning off opens the channel settings.
        if (isChecked) {
            if (dc.h_2.s()) {
                dc.h_2.u(notificationSettingsFragment, requestCode);
            } else {
                NotificationPermissionHelper permissionHelper = notificationSettingsFragment.permissionHelper;
                if (permissionHelper == null) {
                    dc.h_2.I("notificationsPermissionFeature");
                    throw null;
                }
                permissionHelper.request();
            }
        } else {
            Integer num = requestCode;
            Intent open = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            open.putExtra("android.provider.extra.APP_PACKAGE", ClipboardHelper.getPackageName(AppComponents.get().getContext()));
            // Opens the settings of the "ShowBubble" channel specifically, so renaming that
            // channel breaks this link.
            open.putExtra("android.provider.extra.CHANNEL_ID", "ShowBubble");
            dc.h_2.i(num);
            // Started for a result with the notification request code so the fragment can recheck
            // the switch afterwards.
            notificationSettingsFragment.startActivityForResult(open, num);
        }
    }
}

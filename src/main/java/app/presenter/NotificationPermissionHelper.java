/*
 * Asks for notification permission and reports the outcome to a LifecycleListener: handleStop when
 * notifications are allowed, handleStart when they are not. On Android 13 and later it shows the
 * runtime POST_NOTIFICATIONS prompt until a persisted state reaches GoToSettings. Otherwise, and
 * on older versions, it opens the system notification settings for a result. The constructor
 * registers it as an observer of the presenter, and it handles only request code 1. Denials move
 * the persisted state from Initial to SecondTry to GoToSettings.
 */
package app.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import permissions.PermissionSource;
import storage.PreferenceWriter;
import components.AppComponents;
import permissions.PermissionSource;
import storage.PreferenceWriter;
import runtime.ParamsKt;
import app.mvp.fragment.BaseActivity;
import app.preference.EnumPreference;

public final class NotificationPermissionHelper extends PresenterCallback {
    /**
     * Persisted prompt state. Denials advance it, and requestNotificationPermission reads it to
     * choose between the prompt and the settings screen.
     */
    public static final EnumPreference openNotificationSettings;
    public final PermissionSource source;
    public final Presenter presenter;
    public final LifecycleListener callback;

    static {
        AppComponents.get();
        openNotificationSettings = new EnumPreference();
    }

    public NotificationPermissionHelper(Presenter presenter, PermissionSource source, LifecycleListener callback) {
        super();
        this.presenter = presenter;
        this.source = source;
        this.callback = callback;
        // Each new helper adds itself as a further observer of the presenter.
        presenter.addObserver(this);
    }

    @Override
    public final void onActivityResult(int requestCode) {
        // Both request paths below use code 1, so any other code belongs to someone else.
        if (requestCode != 1) {
            return;
        }
        // Checked again after returning from settings, because that screen gives no grant result.
        // Before Android 13 there is no runtime permission, so the app-level notification switch
        // decides. From 13 on, the POST_NOTIFICATIONS grant decides.
        boolean notificationsEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? ParamsKt.getNotificationManager().areNotificationsEnabled() : ContextCompat.checkSelfPermission(AppComponents.get().getContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
        LifecycleListener callback = this.callback;
        if (notificationsEnabled) {
            AppComponents.get().analytics().logPermissionGranted();
            callback.handleStop();
        } else {
            AppComponents.get().analytics().logPermissionDenied();
            callback.handleStart();
        }
    }

    @Override
    public final void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = false;
        if (requestCode == 1) {
            // An empty grantResults array, as when the request was interrupted, counts as a
            // denial.
            boolean hasResult = !(grantResults.length == 0);
            LifecycleListener callback = this.callback;
            if (hasResult && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            if (granted) {
                AppComponents.get().analytics().logPermissionGranted();
                callback.handleStop();
                return;
            }
            AppComponents.get().analytics().logPermissionDenied();
            callback.handleStart();
            EnumPreference enumPreference = openNotificationSettings;
            // The first denial moves the state to SecondTry and any later denial to GoToSettings.
            // From then on, requests open settings instead of prompting.
            if (enumPreference.get() == PermissionState.Initial) {
                PreferenceWriter.write(enumPreference, PermissionState.SecondTry);
            } else {
                PreferenceWriter.write(enumPreference, PermissionState.GoToSettings);
            }
        }
    }

    public final void requestNotificationPermission() {
        PermissionSource permissionSource = this.source;
        Presenter presenter = this.presenter;
        // Example: SDK 33 with the state SecondTry shows the prompt, while SDK 31 always opens
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && openNotificationSettings.get() != PermissionState.GoToSettings) {
            ActivityCompat.requestPermissions(((BaseActivity) presenter.getActivityRef()), new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
            // The false flag marks the runtime prompt; the branch below logs true for the settings
            // screen.
            AppComponents.get().analytics().logPermissionRequest(permissionSource, false);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // The extra names this app's package so settings opens on its notification page.
            intent.putExtra("android.provider.extra.APP_PACKAGE", presenter.getActivityHost().getPackageName());
            try {
                presenter.startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException unused) {
                // When nothing handles the notification settings action, the app details screen
                // opens instead. It uses the same code 1 so onActivityResult still checks the
                // outcome.
                presenter.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", presenter.getActivityHost().getPackageName(), null)), 1);
            }
            AppComponents.get().analytics().logPermissionRequest(permissionSource, true);
        }
    }
}

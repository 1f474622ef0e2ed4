package runtime;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import components.AppComponents;

/**
 * The app's one helper class for Kotlin-style null checks (as kotlin.jvm.internal.Intrinsics) and
 * for the notification / overlay helpers: the packages runtime, util, checks, app.checks, common,
 * helpers and utils all name this class.
 */
public final class ParamsKt {
    /** Set when notification settings were opened; consumed by {@link #markResumed()}. */
    private static volatile boolean returnedFromSettings;
    /** Last notification state seen by {@link #refreshNotificationState()}. */
    public static volatile boolean lastNotificationsEnabled;

    private ParamsKt() {
    }

    // ---- Intrinsics-like checks ----

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal and a null never equals a non-null; otherwise first.equals decides.
        return first == null ? second == null : first.equals(second);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }

    public static int compare(float a, float b) {
        // Float.compare orders NaN above every value and -0.0 below 0.0, unlike the < operator.
        return Float.compare(a, b);
    }

    /** Kotlin's string template for "$prefix$suffix" written as concat(suffix, prefix). */
    public static String concat(String suffix, Object prefix) {
        // concat("px", 12) gives "12px"; a null prefix gives "null" followed by the suffix.
        return String.valueOf(prefix).concat(suffix);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Unlike the one-argument form, this throws IllegalStateException with the given message.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            // checkNotNullExpressionValue(null, "getString(...)") throws with the message
            // "getString(...) must not be null".
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void throwUninitializedPropertyAccessException(String property) {
        // This always throws, so any statement after a call to it never runs.
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }

    public static void throwUninitialized(String property) {
        throwUninitializedPropertyAccessException(property);
    }

    public static void throwUninitializedProperty(String property) {
        throwUninitializedPropertyAccessException(property);
    }

    // ---- notifications and overlay ----

    private static Context context() {
        // Every helper below goes through this, so each needs AppComponents to be created first.
        return AppComponents.get().getContext();
    }

    public static NotificationManager getNotificationManager() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    public static boolean hasOverlayPermission() {
        // Settings.canDrawOverlays exists from API 23 on.
        return Settings.canDrawOverlays(context());
    }

    /** Shows the bubble (starts the overlay service); the caller checked the permission and flag. */
    public static void showBubble() {
        launch.BubbleStarter.start(AppComponents.get().bubbleController(), false, false, 0);
    }

    /**
     * Before Android 13 there is no runtime permission for notifications: the user turns them on
     * in the app's notification settings.
     */
    public static boolean shouldUseNotificationSettings() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
    }

    public static Intent notificationSettingsIntent(Context context) {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        // The settings screen reads this extra to open this app's page.
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        return intent;
    }

    /** Opens the app's notification settings for a result, from a fragment, activity or the app. */
    public static void openNotificationSettings(Object target, int requestCode) {
        // Raised before the launch, so the next onStart treats the return as an answer. It stays
        // raised if the launch throws.
        returnedFromSettings = true;
        Intent intent = notificationSettingsIntent(context());
        if (target instanceof Fragment) {
            ((Fragment) target).startActivityForResult(intent, requestCode);
        } else if (target instanceof Activity) {
            ((Activity) target).startActivityForResult(intent, requestCode);
        } else {
            // An activity started from a non-activity context needs NEW_TASK, and no result comes
            // back this way.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
        }
    }

    /** Asks for POST_NOTIFICATIONS (Android 13+), or opens the settings before that. */
    @SuppressWarnings("deprecation")
    public static void requestPermission(Object target, int requestCode) {
        if (shouldUseNotificationSettings()) {
            openNotificationSettings(target, requestCode);
            return;
        }
        // This is the value of Manifest.permission.POST_NOTIFICATIONS, which the platform defines
        // from API 33.
        String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
        if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        } else if (target instanceof Activity) {
            ((Activity) target).requestPermissions(permissions, requestCode);
        } else {
            // Without a fragment or an activity there is no permission dialog, so the settings
            // open instead.
            openNotificationSettings(target, requestCode);
        }
    }

    public static void refreshNotificationState() {
        // This is a snapshot that goes stale until it is called again.
        lastNotificationsEnabled = areNotificationsEnabled();
    }

    /** True when the user came back from the notification settings this app opened. */
    public static boolean isResumed() {
        // Reading the flag does not clear it; markResumed does.
        return returnedFromSettings;
    }

    public static void markResumed() {
        // Clearing the flag lets the return from the settings be handled only once.
        returnedFromSettings = false;
    }

    /**
     * The overlay service's "ShowBubble" notification: "Show bubble" (SHOW_BUBBLE) and "Turn off"
     * (DISABLE_BUBBLE), both handled by NotificationHandlerActivity.
     */
    public static app.core.BubbleNotifier notificationBuilder() {
        app.core.BubbleNotifier notifier = new app.core.BubbleNotifier("service", "ShowBubble");
        Context context = context();
        notifier.builder.setContentTitle(context.getString(ai.renratia.datingcopilot.R.string.notification_show_bubble_title));
        notifier.addAction(ai.renratia.datingcopilot.R.drawable.notification_icon, ai.renratia.datingcopilot.R.string.notification_show_bubble,
                new Intent().setClassName(context, "ai.renratia.datingcopilot.NotificationHandlerActivity").setAction("SHOW_BUBBLE"));
        notifier.addAction(ai.renratia.datingcopilot.R.drawable.notification_icon, ai.renratia.datingcopilot.R.string.notification_disable_bubble,
                new Intent().setClassName(context, "ai.renratia.datingcopilot.NotificationHandlerActivity").setAction("DISABLE_BUBBLE"));
        return notifier;
    }
}

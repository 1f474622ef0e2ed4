/*
 * Keeps a service in the foreground and mirrors its lifetime in the static isRunning flag, which
 * onCreate sets and onDestroy clears. onStartCommand builds a notification from
 * ParamsKt.notificationBuilder and promotes the service with it. Any failure in that step is
 * reported instead of thrown. Binding is not supported.
 */
package ai.renratia.datingcopilot;

import app.core.ApiCompat;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import reporting.ErrorReporter;

import runtime.ParamsKt;

public final class OverlayService extends Service {
    /**
     * Written only by the lifecycle callbacks below; it is public, so other code can read it to
     * see whether an instance exists.
     */
    public static boolean isRunning;

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        ParamsKt.checkNotNullParameter(intent, "intent");
        // Returning null makes every bind attempt fail, so the service can only be started.
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Android 14 (API 34) requires a foreground service type, so on those versions the
            // call goes through ApiCompat.startForegroundWithType; older versions use plain
            // startForeground with notification id 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Notification notification = ParamsKt.notificationBuilder().builder.build();
                ParamsKt.checkNotNullExpressionValue(notification, "build(...)");
                ApiCompat.startForegroundWithType(this, notification);
            } else {
                Notification notification = ParamsKt.notificationBuilder().builder.build();
                ParamsKt.checkNotNullExpressionValue(notification, "build(...)");
                startForeground(1, notification);
            }
        } catch (Throwable throwable) {
            ErrorReporter.report("OverlayService", throwable, "onStartCommand startForeground", new String[0], true);
        }
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }
}

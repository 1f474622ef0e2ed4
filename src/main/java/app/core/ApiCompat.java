/*
 * Thin static wrappers around platform calls from newer Android levels, so that a version check
 * can stay at the call site and the newer API is only touched inside this class. Each method
 * forwards its arguments to a single platform call and adds no logic of its own. BubbleNotifier,
 * for example, calls the two notification wrappers only after checking that SDK_INT is at least Q.
 * The only state is the fixed notification id used when starting a foreground service.
 */
package app.core;

import ai.renratia.datingcopilot.OverlayService;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.graphics.Insets;
import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class ApiCompat
{
    // WindowInsets.Builder
    public static WindowInsets.Builder newWindowInsetsBuilder()
    {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets windowInsets)
    {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets)
    {
        builder.setTappableElementInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets)
    {
        builder.setSystemGestureInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets)
    {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets)
    {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets)
    {
        builder.setStableInsets(insets);
    }


    // Service
    public static boolean bindServiceCompat(Context context,
                                            Intent service,
                                            ServiceConnection connection,
                                            int flags,
                                            Executor executor)
    {
        // The platform overload takes the executor and flags between the intent and the
        // connection. This wrapper reorders the arguments, so callers pass the connection before
        // the flags.
        return context.bindService(service, flags, executor, connection);
    }


    public static void startForegroundWithType(
            OverlayService service,
            Notification notification)
    {
        // Starts the service in the foreground under the fixed id and the special-use service
        // type.
        service.startForeground(
                NotificationId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy)
    {
        builder.setAllowedCapturePolicy(policy);
    }

    // javax.net.ssl.SSLSocket
    public static void enableSessionTickets(SSLSocket socket)
    {
        // SSLSockets only accepts sockets from the platform TLS provider, so a socket from another
        // provider makes this call throw.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    // android.app.Notification.Action.Builder
    public static void disableContextualActions(Notification.Action.Builder builder)
    {
        builder.setContextual(false);
    }

    // android.app.Notification.Builder
    public static void disableSystemGeneratedContextualActions(Notification.Builder builder)
    {
        builder.setAllowSystemGeneratedContextualActions(false);
    }

    /**
     * This id is shared by every foreground start made through this class, so each later
     * notification replaces the one shown before.
     */
    private static final int NotificationId = 1;
}

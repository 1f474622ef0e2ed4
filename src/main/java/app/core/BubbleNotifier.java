/*
 * Builds a single notification builder on a low-importance channel named "ShowBubble". The
 * constructor creates or refreshes the channel and sets the icon, auto-cancel, category and, on Q
 * and later, the contextual-action opt-out. addAction then appends one tapped action per call,
 * each opening an activity through its own PendingIntent. Posting the notification is left to
 * whoever reads the public builder, which only makes sense after the actions have been added.
 */
package app.core;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import components.AppComponents;

import runtime.ParamsKt;

public final class BubbleNotifier
{
    public final String channelId;
    public final NotificationManager notificationManager;
    public final App app; // context
    public final Notification.Builder builder;


    public BubbleNotifier(String category, String channelId)
    {
        this.channelId = "ShowBubble";
        notificationManager = ParamsKt.getNotificationManager();

        App instance = App.instance;
        app = AppComponents.get().getApp();

        // Creating a channel with an id that already exists only updates its name. The importance
        // set at first creation stays, so calling this constructor repeatedly is harmless.
        NotificationChannel channel = new NotificationChannel(
                "ShowBubble",
                AppComponents.get().getApp().getString(R.string.notification_channel_name_show_bubble),
                NotificationManager.IMPORTANCE_LOW);

        // Configure the notification channel
        channel.setShowBadge(true);

        ParamsKt.getNotificationManager().createNotificationChannel(channel);
        // The builder uses the same channel id that was just registered. On O and later,
        // notifications posted to an unknown channel are dropped.
        builder = new Notification.Builder(app, "ShowBubble");
        builder.setSmallIcon(R.drawable.notification_icon);
        // Auto-cancel removes the notification when the user taps its content.
        builder.setAutoCancel(true);

        // The system-generated contextual actions setting exists only from API 29, so the check
        // keeps the call away from older devices.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            ApiCompat.disableSystemGeneratedContextualActions(builder);
        }

        builder.setCategory("service");
    }


    public void addAction(int resourceId, int descriptionResId, Intent intent)
    {
        // The channel id is added as a category; intents that differ only in extras still match.
        intent.addCategory(channelId);

        App app = App.instance;

        // Each action has its own request code (its label), so cancel-current replaces only the
        // previous pending intent of the same action, never another action's.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                AppComponents.get().getApp(),
                descriptionResId,
                intent,
                (PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE)
        );

        // The button label is the string for descriptionResId, the same id that serves as the
        // request code.
        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(
                resourceId,
                this.app.getString(descriptionResId),
                pendingIntent
        );

        // Action.Builder.setContextual also exists only from API 29.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            ApiCompat.disableContextualActions(actionBuilder);
        }

        // Actions accumulate on the shared builder, so calling addAction twice with the same
        // resources adds two buttons.
        builder.addAction(actionBuilder.build());
    }
}

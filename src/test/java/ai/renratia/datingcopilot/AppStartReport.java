package ai.renratia.datingcopilot;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import components.AppComponents;

/** What App.onCreate did, read back from the app and the stand-ins (RunApp -Dstart=app). */
final class AppStartReport {
    private AppStartReport() {
    }

    static String describe() {
        AppComponents c = AppComponents.get();
        // The runtime class of App.app shows which application class started.
        StringBuilder out = new StringBuilder("App start (" + App.app.getClass().getName() + ")\n");
        out.append("  uuid: ").append(AppComponents.uuid()).append('\n');
        out.append("  appStarts: ").append(c.launchState().appStarts.read()).append('\n');
        out.append("  crash-report keys: ").append(c.crashlytics().core.controller.metadata.customKeys.keys).append('\n');
        // Only whether Branch built its instance; its content is not read.
        out.append("  Branch instance: ").append(io.branch.referral.Branch.instance != null).append('\n');
        out.append("  analytics user properties: ").append(c.getFirebaseAnalytics().userProperties).append('\n');
        out.append("  Mixpanel events: ").append(c.mixpanel().events).append('\n');
        out.append("  Mixpanel identity: ").append(c.mixpanel().identity.distinctId).append(", anonymous id ").append(c.mixpanel().identity.anonymousId)
                .append(", super properties ").append(c.mixpanel().people.superProperties).append('\n');
        // Every registered channel is listed, so the count after a start can be checked.
        for (NotificationChannel channel : ((NotificationManager) App.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannels()) {
            out.append("  notification channel: ").append(channel.getId()).append(" \"").append(channel.getName()).append("\"\n");
        }
        // The screen size as the bubble manager recorded it during start.
        out.append("  bubble screen: ").append(app.bubble.BubbleManager.screenSize.x).append('x').append(app.bubble.BubbleManager.screenSize.y);
        return out.toString();
    }
}

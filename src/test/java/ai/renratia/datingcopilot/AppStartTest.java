package ai.renratia.datingcopilot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import app.analytics.ClipboardHelper;
import app.bubble.BubbleManager;
import app.bubble.ConfigSnapshot;
import components.AppComponents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void secondStartKeepsUuidCountsLaunchAndKeepsOneChannel() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.app);
        String uuid = AppComponents.uuid();
        assertNotNull(uuid);
        // Read as Number because the preference returns a boxed value.
        int starts = ((Number) AppComponents.get().launchState().appStarts.read()).intValue();

        // Calling onCreate again on the started application acts as a restart with stored data.
        app.onCreate();

        assertEquals(uuid, AppComponents.uuid());
        assertEquals(starts + 1, ((Number) AppComponents.get().launchState().appStarts.read()).intValue());
        List<NotificationChannel> channels = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannels();
        // Exactly one channel, so creating it again on restart must not add a second.
        assertEquals(1, channels.size());
        assertEquals("ShowBubble", channels.get(0).getId());
        // The uuid goes to analytics hashed, and is a crash-report key as it is.
        assertEquals(ClipboardHelper.md5(uuid), AppComponents.get().getFirebaseAnalytics().userProperties.get("uuid"));
        assertEquals(uuid, AppComponents.get().crashlytics().core.controller.metadata.customKeys.keys.get("uuid"));
    }

    @Test
    public void configurationChangeRebuildsLocaleAndRelaysOutBubbleOnlyWhenChanged() {
        App app = (App) RuntimeEnvironment.getApplication();
        int layouts = BubbleManager.layoutCount;
        // Landscape changes the configuration, which gives the bubble a reason to lay out again.
        RuntimeEnvironment.setQualifiers("+land");
        // The default locale is set before the call, so the rebuilt formats use French month
        // names.
        java.util.Locale.setDefault(java.util.Locale.FRANCE);
        android.content.res.Configuration config = app.getResources().getConfiguration();
        app.onConfigurationChanged(config);
        assertEquals("fr_FR", app.localeTag);
        assertEquals("janvier", util.DateFormats.month.format(new java.util.GregorianCalendar(2026, 0, 15).getTime()));
        assertEquals(new ConfigSnapshot(config), BubbleManager.lastConfig);
        int relaid = BubbleManager.layoutCount;
        org.junit.Assert.assertTrue(relaid > layouts);

        // The same configuration again causes no relayout, because the snapshot equals lastConfig.
        app.onConfigurationChanged(config);
        assertEquals(relaid, BubbleManager.layoutCount);
    }

    @Test
    public void otherProcessReturnsEarly() {
        App app = (App) RuntimeEnvironment.getApplication();
        int starts = ((Number) AppComponents.get().launchState().appStarts.read()).intValue();
        // The only listed process is the overlay process with this pid, so App treats the current
        // process as that one.
        android.app.ActivityManager.RunningAppProcessInfo other = new android.app.ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":overlay", android.os.Process.myPid(), null);
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.singletonList(other));

        app.onCreate();

        // An unchanged launch count shows that onCreate returned before counting.
        assertEquals(starts, ((Number) AppComponents.get().launchState().appStarts.read()).intValue());
    }
}

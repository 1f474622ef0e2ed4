package ai.renratia.datingcopilot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.analytics.AnalyticsTracker;
import components.AppComponents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    @Test
    public void storedPropertiesAreMergedOnceAndEventGoesToFirebaseMixpanelAndLog() throws Exception {
        AnalyticsTracker tracker = AppComponents.get().analytics();
        // Stored properties for this event name are merged into its next send.
        tracker.getOrCreateProperties("Subscribe click").put("price", "1.99");

        // 124: merge the stored properties, then drop them; also to Mixpanel.
        AnalyticsTracker.trackEvent(tracker, "Subscribe click", new HashMap(), false, 124);
        // Idling the main looper lets the posted sends reach the clients before they are read.
        ShadowLooper.idleMainLooper();

        List<String> firebase = AppComponents.get().getFirebaseAnalytics().client.events;
        String sent = firebase.get(firebase.size() - 1);
        // The space in the event name becomes an underscore in the Firebase copy, while Mixpanel
        // keeps it.
        assertTrue(sent, sent.startsWith("Subscribe_click ") && sent.contains("price=1.99") && sent.contains("ab_name=none"));
        assertNull(tracker.getProperty("Subscribe click", "price"));
        List<String> mixpanel = AppComponents.get().mixpanel().events;
        assertTrue(mixpanel.get(mixpanel.size() - 1).startsWith("Subscribe click {"));
        // An empty task on the log worker waits for the earlier submissions to finish.
        AppComponents.get().crashlytics().core.controller.worker.submit(() -> { }).get(); // the log line is written
        List<String> log = AppComponents.get().crashlytics().core.controller.log;
        // Exactly one log line, although the event went to two clients.
        assertEquals(1, log.stream().filter(line -> line.contains("Subscribe click")).count());
    }
}

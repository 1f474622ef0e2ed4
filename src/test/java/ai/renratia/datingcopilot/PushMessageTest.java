package ai.renratia.datingcopilot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Test
    public void dataOnlyMessageIsDroppedAndANotificationMessageIsShown() {
        // There is no title or body key, so deliver sends every pair as data and the message has
        // no notification part to post.
        Map<String, String> dataOnly = new LinkedHashMap<>();
        dataOnly.put("campaign", "spring");
        WorkStart.deliver(dataOnly);
        assertTrue(WorkStart.notifications().isEmpty());

        // The data pairs are copied so the second message carries the campaign data as well as the
        // body.
        Map<String, String> message = new LinkedHashMap<>(dataOnly);
        message.put("body", "New reply ideas are waiting");
        WorkStart.deliver(message);

        List<String> posted = WorkStart.notifications();
        assertEquals(1, posted.size());
        // Without a title the app's name is shown; a tap opens the companion screen.
        assertTrue(posted.get(0), posted.get(0).startsWith("Notification [Reminders] \"Dating Copilot\" / \"New reply ideas are waiting\""));
        assertTrue(posted.get(0), posted.get(0).endsWith("CompanionActivity []"));
    }
}

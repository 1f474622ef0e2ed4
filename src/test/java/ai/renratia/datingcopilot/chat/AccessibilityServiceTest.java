package ai.renratia.datingcopilot.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.features.overlay.model.dto.Message;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityServiceTest {
    @Test
    public void readsChatMessagesInOrderAndIgnoresUnknownPackages() throws Exception {
        ChatScreenHost host = ChatScreenHost.start();
        // inputNode is static; without this, one left by an earlier test would break the null
        // check below.
        AppAccessibilityService.clearInputNode();

        // A package that is not a known chat app: nothing is read, and neither the input node nor
        // the package cache is set.
        host.deliverEvent("com.example.notes");
        assertNull(AppAccessibilityService.inputNode);
        assertNull(host.service.packageNameCache);

        host.deliverEvent(AppAccessibilityService.whatsappPackage);
        assertNotNull(AppAccessibilityService.inputNode);
        List<Message> messages = host.service.collectMessages();
        // All three lines of CHAT, in screen order.
        assertEquals(3, messages.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(ChatScreenHost.CHAT[i][1], messages.get(i).getMessage());
            // "in" lines are received, anything else is sent, as ChatScreenHost lays them out.
            assertEquals(ChatScreenHost.CHAT[i][0].equals("in") ? Message.MessageOwner.Received
                    : Message.MessageOwner.Sent, messages.get(i).getType());
        }
    }

    @org.junit.After
    public void unbind() {
        // The connected flag is process-wide, so every test unbinds the service it connected.
        ChatScreenHost.unbindService();
    }
}

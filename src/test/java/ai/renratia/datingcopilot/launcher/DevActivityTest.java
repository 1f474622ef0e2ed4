package ai.renratia.datingcopilot.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.dev.view.DevActivity;

import components.AppComponents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevActivityTest {
    @Test
    public void copiesTheUuid() {
        // setup() drives the activity through create, start and resume, so the copy button is laid
        // out and takes clicks.
        DevActivity activity = Robolectric.buildActivity(DevActivity.class).setup().get();
        String uuid = AppComponents.uuid();
        assertNotNull(uuid);

        activity.findViewById(R.id.button_uuid_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The click copies AppComponents.uuid() as the first item of the primary clip; with
        // nothing copied getPrimaryClip() is null and this line throws instead of failing an
        // assertion.
        assertEquals(uuid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("uuid", clipboard.getPrimaryClip().getDescription().getLabel().toString());
    }
}

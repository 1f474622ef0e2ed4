package ai.renratia.datingcopilot.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsFragment;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.overlay.model.dto.ShowBubbleApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AutoOpenAppsListTest {
    @Test
    public void tappingAnAppTurnsItsBubbleOffInTheStoredSet() {
        // Settings lies under the list so the stack matches the app's route to it.
        CompanionActivity activity = CompanionScreens.open("settings", "auto_open_apps");
        AutoOpenAppsFragment screen = (AutoOpenAppsFragment) activity.findFragmentByTag("auto_open_apps");
        // Thirteen rows, one per app the list offers; changing that set means changing this count.
        assertEquals(13, screen.list.getAdapter().getItemCount());
        // Precondition: the first row's package starts in the stored set, so the tap below has
        // something to remove.
        assertTrue(((ShowBubbleApps) AppAccessibilityService.bubbleAppSetting.get()).getPackages()
                .contains(AppAccessibilityService.badooPackage));

        // the first row is Badoo; a tap on the row flips its switch
        screen.list.getChildAt(0).performClick();
        // The stored set is read only after the click's posted work has run.
        ShadowLooper.idleMainLooper();

        assertFalse(((ShowBubbleApps) AppAccessibilityService.bubbleAppSetting.get()).getPackages()
                .contains(AppAccessibilityService.badooPackage));
    }
}

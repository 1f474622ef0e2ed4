package ai.renratia.datingcopilot.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsAddAppDialogFeature;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.SettingsFragment;

import app.companion.onboarding.PromoCodeState;
import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoOpenAppsAddAppTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // A fresh backend per test, so records from one test never show up in another.
        backend = BackendStandIn.startForApp();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Cleared after stopping so later tests in the same JVM do not point at a stopped backend.
        System.clearProperty(BackendStandIn.PROPERTY);
    }

    @Test
    public void nameIsRequiredAndTheSuggestionReachesTheBackend() throws Exception {
        CompanionActivity activity = CompanionScreens.open("settings");
        SettingsFragment host = (SettingsFragment) activity.findFragmentByTag("settings");
        // PromoCodeState drives the add-app dialog here, hosted by the settings screen's
        // presenter.
        PromoCodeState addApp = new PromoCodeState(host.presenter);

        addApp.show();
        AutoOpenAppsAddAppDialogFeature dialog = (AutoOpenAppsAddAppDialogFeature) addApp.dialogFeature;
        // The link is filled first so the disabled submit below is due to the empty name alone.
        dialog.editStoreLink.setText("https://play.example/store/apps/details?id=com.example.chat");
        assertFalse("an empty name keeps submit disabled", dialog.buttonSubmit.isEnabled());
        dialog.editAppName.setText("ExampleChat");
        assertTrue(dialog.buttonSubmit.isEnabled());

        dialog.buttonSubmit.performClick();
        // Waits for both the stored record and the end of sending; checking only the map could
        // race the closed-dialog assertion below.
        CompanionScreens.await(() -> !backend.autoOpenApps.isEmpty() && !addApp.isSending());

        // The backend keys the suggestion by app name, with the store link as value.
        assertEquals("https://play.example/store/apps/details?id=com.example.chat", backend.autoOpenApps.get("ExampleChat"));
        assertNull("dialog closed", dialog.dialog);
    }
}

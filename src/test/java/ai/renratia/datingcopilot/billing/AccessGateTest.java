package ai.renratia.datingcopilot.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.renratia.datingcopilot.AppAccessibilityService;

import android.content.Intent;
import android.os.Bundle;

import app.billing.state.SubscriptionManager;
import app.companion.onboarding.OverlayPermissionHelper;
import components.AppComponents;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSettings;
import storage.PreferenceWriter;

/** The access gate before the overlay, against the Play Billing stand-in (it answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class AccessGateTest {
    /**
     * The gate's billing objects are static and outlive each test, so the counted trial time is
     * reset and billing is connected before every test.
     */
    @Before
    public void knownUnpaidState() throws InterruptedException {
        // the gate keeps the process's billing objects; a new app run counts the trial from its preferences
        OverlayPermissionHelper.trialState.countedTime = 0L;
        SubscriptionManager billing = OverlayPermissionHelper.subscriptionState;
        billing.connect(true);
        // cachedPurchase stays null until billing answers. FALSE means it answered unpaid.
        ai.renratia.datingcopilot.companion.CompanionScreens.await(() -> billing.cachedPurchase != null && !billing.connecting);
        assertEquals(Boolean.FALSE, billing.cachedPurchase);
    }

    private static Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void unpaidAfterTheTrialEndedKeepsTheGateClosed() {
        // 25 × 3,600,000 ms = 90,000,000 ms ago, which is one hour past the 24-hour trial.
        PreferenceWriter.write(OverlayPermissionHelper.trialState.trialStartTime, System.currentTimeMillis() - 25 * 3_600_000L);

        // The return value is true in both cases here; only the started activity tells them apart.
        assertTrue(OverlayPermissionHelper.shouldShowOverlay());
        // the companion screen opens (its main screen shows the ended trial) instead of the overlay
        Intent intent = started();
        assertTrue(intent.getComponent().getClassName().endsWith(".CompanionActivity"));
        // With no fragments extra, the companion screen opens on its default screen.
        assertNull(intent.getParcelableArrayListExtra("fragments"));

        // without a trial ever started, the unpaid answer opens the paywall
        PreferenceWriter.write(OverlayPermissionHelper.trialState.trialStartTime, 0L);
        // The counted time is reset again so that the new start time of 0 is read afresh.
        OverlayPermissionHelper.trialState.countedTime = 0L;
        assertTrue(OverlayPermissionHelper.shouldShowOverlay());
        Bundle screen = (Bundle) started().getParcelableArrayListExtra("fragments").get(0);
        assertEquals("subscriptions", screen.getString("fragmentTag"));
    }

    @Test
    public void runningTrialLetsThroughToTheSetupCheck() {
        AppComponents.get().getTrialTimer().recordTrialStart();
        // Neither permission is granted: overlays are not allowed and the accessibility service is
        // not connected.
        ShadowSettings.setCanDrawOverlays(false);
        AppAccessibilityService.isServiceConnected = false;

        // the trial opens the gate; neither permission is granted: "appear on top" comes first, step 1 of 2
        assertTrue(OverlayPermissionHelper.shouldShowOverlay());
        Bundle screen = (Bundle) started().getParcelableArrayListExtra("fragments").get(0);
        assertEquals("setup_appear_on_top", screen.getString("fragmentTag"));
        // isShowStep true makes the setup screen show its step number.
        assertTrue(screen.getBoolean("isShowStep"));
    }
}

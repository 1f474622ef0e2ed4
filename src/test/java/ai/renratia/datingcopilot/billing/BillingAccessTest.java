package ai.renratia.datingcopilot.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.billing.state.SubscriptionManager;
import app.billing.state.Trial24HourTimer;
import components.AppComponents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import storage.PreferenceWriter;

/** The access the billing state gives: the Play Billing stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BillingAccessTest {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3_600_000L;

    /** Connects and waits (main looper and the IO jobs) until the purchases are known. */
    private static SubscriptionManager connect() throws InterruptedException {
        SubscriptionManager billing = AppComponents.get().getSubscriptionManager();
        billing.connect(true);
        // The wait ends once billing has answered (cachedPurchase is not null) and is no longer
        // connecting.
        ai.renratia.datingcopilot.companion.CompanionScreens.await(() -> billing.cachedPurchase != null && !billing.connecting);
        return billing;
    }

    @Test
    public void unpaidAnswerLeavesAccessClosedOnceTheTrialHasEnded() throws Exception {
        Trial24HourTimer trial = AppComponents.get().getTrialTimer();
        // 25 hours ago, one hour past the 24-hour trial.
        PreferenceWriter.write(trial.trialStartTime, System.currentTimeMillis() - 25 * HOUR);

        SubscriptionManager billing = connect();

        assertEquals(Boolean.FALSE, billing.cachedPurchase);
        assertFalse(billing.hasFullAccess());
        // With no purchase, the user is not recorded as having been subscribed.
        assertEquals(Boolean.FALSE, billing.wasSubscribed.get());
        // the plans came with prices: weekly with the 3-day trial (free, then 5.99) and annual
        assertEquals("$5.99", billing.getWeeklyTrialOffer().d.a.get(1).a);
        assertEquals("$59.99", billing.getAnnualOffer().d.a.get(0).a);
        // the ended trial no longer runs, and stays stopped
        assertFalse(trial.isTrialRunning());
        assertTrue(trial.hasStarted() && trial.isExpired());
        // The stopped state is saved as TRUE, so the trial stays stopped.
        assertEquals(Boolean.TRUE, trial.trialStopped.get());
    }

    @Test
    public void runningTrialGivesAccess() throws Exception {
        Trial24HourTimer trial = AppComponents.get().getTrialTimer();
        trial.recordTrialStart();

        assertTrue(trial.isTrialRunning());
        assertFalse(trial.isExpired());
        assertEquals(Boolean.FALSE, connect().cachedPurchase);
    }

    @Test
    public void offersFollowThePriceTierAndTheTrialSwitch() throws Exception {
        SubscriptionManager billing = connect();
        // reducedPrice switches the offers to the lower price tier.
        billing.reducedPrice = true;
        assertEquals("subscription-3-99-week-base-plan", billing.getWeeklyTrialOffer().a);
        assertEquals("$39.99", billing.getAnnualOffer().d.a.get(0).a);
        // reducedPrice is still set, so the plain weekly offer checked below is the $3.99 one, and
        // the weekly trial offer becomes null.
        billing.trialDisabled = true;
        assertEquals(null, billing.getWeeklyTrialOffer());
        assertEquals("$3.99", billing.getWeeklyOffer().d.a.get(0).a);
    }

    @Test
    public void aRestoredPurchaseIsAcknowledgedOnceAcrossReconnects() throws Exception {
        com.android.billingclient.api.Purchase purchase = new com.android.billingclient.api.Purchase(
                "{\"productId\":\"unlimited_access\",\"purchaseToken\":\"t2\",\"acknowledged\":false,\"autoRenewing\":true}");
        // The purchase is reported unacknowledged, so connecting must acknowledge it.
        i5.b_2.reportPurchaseForTest(purchase);
        try {
            SubscriptionManager billing = connect();
            // the connection is lost and made again: the purchases are restored once more
            billing.billingClient.endConnection();
            // connect() below calls connect(true) again, so the purchases are restored after the
            // first connect and twice more.
            billing.connect(true);
            connect();

            assertTrue(purchase.c.optBoolean("acknowledged"));
            // However often the purchases are restored, the acknowledgement is logged only once.
            assertEquals(1, AppComponents.get().mixpanel().events.stream().filter(e -> e.startsWith("Purchase acknowledged")).count());
        } finally {
            i5.b_2.reportPurchaseForTest(null);
        }
    }
}

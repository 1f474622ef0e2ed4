package ai.renratia.datingcopilot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.renratia.datingcopilot.work_manager.Copilot2hNoUsageAfterInitialSetupHandler;
import ai.renratia.datingcopilot.work_manager.Copilot3DaysNoUsageHandler;
import ai.renratia.datingcopilot.companion.CompanionScreens;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionsFragment;
import ai.renratia.datingcopilot.work_manager.Inactivity2hDuringSetupHandler;
import ai.renratia.datingcopilot.work_manager.Inactivity30DaysHandler;
import ai.renratia.datingcopilot.work_manager.SubscribeAfterCancellationCancellationCheckHandler;
import ai.renratia.datingcopilot.work_manager.SubscribeAfterCancellationWait7DaysHandler;
import ai.renratia.datingcopilot.work_manager.UpdateSubscriptionFromWeeklyToYearlyHandler;
import android.view.View;
import app.companion.onboarding.SplashFragment;
import androidx.work.WorkInfo;
import com.android.billingclient.api.Purchase;
import components.AppComponents;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import storage.PreferenceWriter;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    @Test
    public void remindersAfterSetupOpenTheMainScreen() throws Exception {
        ((SplashFragment) CompanionScreens.open("setup_accessibility").presenter).showSetupSuccess();

        // Setup is marked complete before this runs; without that, the 2-hour reminder posts
        // nothing (see noUsageReminderWaitsForTheSetup).
        WorkStart.run(Copilot2hNoUsageAfterInitialSetupHandler.Worker.class, Collections.emptyMap());
        WorkStart.run(Copilot3DaysNoUsageHandler.Worker.class, Collections.emptyMap());
        // Only the last state is checked; the count of three shows that the first two workers
        // posted too.
        WorkInfo info = WorkStart.run(Inactivity30DaysHandler.Worker.class, Collections.emptyMap());

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        List<String> posted = WorkStart.notifications();
        // Notifications add up within the test, one from each worker.
        assertEquals(3, posted.size());
        assertTrue(posted.toString(), posted.stream().anyMatch(n -> n.contains("\"Stuck on a reply?\"")));
        assertTrue(posted.toString(), posted.stream().allMatch(n -> n.endsWith("CompanionActivity [main]")));
    }

    @Test
    public void subscriptionThatStopsRenewingIsRemindedAfterTheWait() throws Exception {
        // autoRenewing false is what the cancellation check must record before the 7-day wait
        // reminds, so the order of the two runs matters.
        i5.b_2.reportPurchaseForTest(new Purchase("{\"productId\":\"unlimited_access\",\"purchaseToken\":\"t1\",\"acknowledged\":true,\"autoRenewing\":false}"));
        try {
            WorkStart.run(SubscribeAfterCancellationCancellationCheckHandler.Worker.class, Collections.emptyMap());
            WorkStart.run(SubscribeAfterCancellationWait7DaysHandler.Worker.class, Collections.emptyMap());

            assertTrue(WorkStart.notifications().toString(), WorkStart.notifications().get(0).contains("\"Come back to Premium\""));
        } finally {
            // The reported purchase is cleared again so that later tests get the unpaid answer.
            i5.b_2.reportPurchaseForTest(null);
        }
    }

    @Test
    public void weeklyPlanBoughtOnThePaywallIsOfferedTheYearlyOne() throws Exception {
        CompanionActivity activity = CompanionScreens.open("subscriptions");
        SubscriptionsFragment paywall = (SubscriptionsFragment) activity.findFragmentByTag("subscriptions");
        // The click below must find billing connected rather than still connecting.
        CompanionScreens.await(() -> paywall.presenter.isSecondaryScreen() && !paywall.presenter.inAppBilling.connecting);
        // the weekly plan is chosen; Play Billing's flow ends, then the purchase made is found
        ((View) paywall.textSubscribe.getParent()).performClick();
        // The purchase is reported after the click, and the reconnect below is what finds it.
        i5.b_2.reportPurchaseForTest(new Purchase("{\"productId\":\"unlimited_access\",\"purchaseToken\":\"t1\",\"acknowledged\":true,\"autoRenewing\":true}"));
        try {
            paywall.presenter.inAppBilling.connect(false);
            CompanionScreens.await(() -> activity.findFragmentByTag("subscription_success") != null);

            WorkStart.run(UpdateSubscriptionFromWeeklyToYearlyHandler.Worker.class, Collections.emptyMap());
            assertTrue(WorkStart.notifications().toString(), WorkStart.notifications().get(0).contains("\"Save with the yearly plan\""));
        } finally {
            i5.b_2.reportPurchaseForTest(null);
        }
    }

    @Test
    public void billingChecksWithNoScreenOpenConnectAndAnswer() throws Exception {
        // a subscriber from an earlier run whose subscription is gone: billing loads no plans for them
        PreferenceWriter.write(AppComponents.get().getSubscriptionManager().wasSubscribed, true);

        // No screen is open here: the worker connects billing itself and still ends SUCCEEDED.
        assertEquals(WorkInfo.State.SUCCEEDED, WorkStart.run(SubscribeAfterCancellationCancellationCheckHandler.Worker.class, Collections.emptyMap()).getState());
        WorkInfo info = WorkStart.run(UpdateSubscriptionFromWeeklyToYearlyHandler.Worker.class, Collections.emptyMap());

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // With no active purchase, neither worker posts anything.
        assertTrue(WorkStart.notifications().isEmpty());
        // the gone subscription was recorded: the wait reminds
        WorkStart.run(SubscribeAfterCancellationWait7DaysHandler.Worker.class, Collections.emptyMap());
        assertTrue(WorkStart.notifications().toString(), WorkStart.notifications().get(0).contains("\"Come back to Premium\""));
    }

    @Test
    public void noUsageReminderWaitsForTheSetup() throws Exception {
        // Setup was never completed, so the worker succeeds without posting.
        WorkInfo info = WorkStart.run(Copilot2hNoUsageAfterInitialSetupHandler.Worker.class, Collections.emptyMap());

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertTrue(WorkStart.notifications().isEmpty());
    }

    @Test
    public void setupStepReminderOpensThatStep() throws Exception {
        // The step name "AppearOnTop" must map to the screen tag setup_appear_on_top.
        WorkInfo info = WorkStart.run(Inactivity2hDuringSetupHandler.Worker.class, Collections.singletonMap("step", "AppearOnTop"));

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertTrue(WorkStart.notifications().get(0).endsWith("[setup_appear_on_top]"));
    }

    @Test
    public void unknownSetupStepFailsTheWorker() throws Exception {
        // A step with no matching screen ends the worker FAILED, and nothing is posted.
        WorkInfo info = WorkStart.run(Inactivity2hDuringSetupHandler.Worker.class, Collections.singletonMap("step", "Payment"));

        assertEquals(WorkInfo.State.FAILED, info.getState());
        assertTrue(WorkStart.notifications().isEmpty());
    }
}

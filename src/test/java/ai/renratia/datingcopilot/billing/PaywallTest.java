package ai.renratia.datingcopilot.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionSuccessFragment;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionsFragment;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionsPromoCodeDialogFeature;


import java.util.List;

import ai.renratia.datingcopilot.companion.CompanionScreens;
import app.companion.onboarding.SubscriptionsPresenter;
import backend.BackendStandIn;
import components.AppComponents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The paywall against the Play Billing stand-in: plans with prices, Subscribe ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    /** The companion activity on the paywall, as the access gate opens it. */
    static CompanionActivity openOnPaywall() {
        // The fragment is found under the tag "subscriptions", which openPaywall looks up.
        return CompanionScreens.open("subscriptions");
    }

    static SubscriptionsFragment openPaywall() throws InterruptedException {
        SubscriptionsFragment paywall = (SubscriptionsFragment) openOnPaywall().findFragmentByTag("subscriptions");
        // Waits until billing has stopped connecting, so the plan prices have been filled in
        // before a test reads them.
        CompanionScreens.await(() -> paywall.presenter.isSecondaryScreen() && !paywall.presenter.inAppBilling.connecting);
        return paywall;
    }

    @Test
    public void plansShowPricesAndSubscribeEndsUnpaid() throws Exception {
        SubscriptionsFragment paywall = openPaywall();

        // the weekly plan with its 3-day trial is chosen; the annual plan shows its price
        assertEquals("$59.99 / year", paywall.textSubscriptionPlanAnnualTitle.getText().toString());
        // The prices come from the Play Billing test setup, so they change whenever its plans
        // change.
        assertEquals("$5.99 / week", paywall.textSubscriptionPlanWeeklyTitle.getText().toString());
        // With the weekly trial plan chosen, the button offers the trial rather than a plain
        // purchase.
        assertEquals(paywall.getBaseActivity().getString(R.string.subscriptions_start_trial), paywall.textSubscribe.getText().toString());
        assertTrue(paywall.textPaymentDescription.getText().toString().contains("$5.99"));
        // the benefit card's border still draws when its height drops to zero
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888));
        // The view is laid out and drawn by hand at 100x100, then at zero height; the test passes
        // if drawing does not throw.
        paywall.viewBenefit.layout(0, 0, 100, 100);
        paywall.viewBenefit.draw(canvas);
        paywall.viewBenefit.layout(0, 0, 100, 0);
        paywall.viewBenefit.draw(canvas);

        // Choosing the annual plan, which has no trial, switches the button text to purchase.
        paywall.viewSubscriptionPlanAnnual.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(paywall.getBaseActivity().getString(R.string.subscriptions_purchase), paywall.textSubscribe.getText().toString());

        // Subscribe: the purchase flow runs and the stand-in ends it without a purchase
        ((android.view.View) paywall.textSubscribe.getParent()).performClick();
        // The recorded events list is read live by the waits below.
        List<String> events = AppComponents.get().mixpanel().events;
        // The cancellation is asynchronous, so the wait comes before the checks.
        CompanionScreens.await(() -> events.stream().anyMatch(e -> e.startsWith("Subscription cancelled")));
        // The click event must name the annual plan chosen above.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("Subscribe click {") && e.contains("subscription-59-99-year-base-plan")));
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("Subscription cancelled")));
        // FALSE, not null: billing answered and found no purchase.
        assertEquals(Boolean.FALSE, paywall.presenter.inAppBilling.cachedPurchase);
        // No navigation happened: the paywall is still on top of the fragment stack.
        assertTrue(paywall == paywall.presenter.getActivityHost().getCurrentFragmentStack().peekLast());
    }

    @Test
    public void promoCodeIsRefusedAndTheRefusalShown() throws Exception {
        // Started before the paywall opens, so the promo request has a backend to reach.
        BackendStandIn backend = BackendStandIn.startForApp();
        try {
            SubscriptionsFragment paywall = openPaywall();
            paywall.getRootView().findViewById(R.id.button_promo_code).performClick();
            SubscriptionsPromoCodeDialogFeature dialog = (SubscriptionsPromoCodeDialogFeature) paywall.presenter.promoCodeFeature.dialogFeature;

            // an empty code can't be applied
            assertFalse(dialog.buttonApply.isEnabled());

            dialog.editPromoCode.setText("SPRING");
            assertTrue(dialog.buttonApply.isEnabled());
            dialog.buttonApply.performClick();
            // Both conditions are needed: the code has reached the backend, and the reply has been
            // handled.
            CompanionScreens.await(() -> !backend.promoCodes.isEmpty() && !paywall.presenter.promoCodeFeature.isSending());
            // the backend refuses every code: the refusal is shown, the dialog stays, nothing is unlocked
            assertEquals(java.util.Collections.singletonList("SPRING"), backend.promoCodes);
            assertEquals("Promo code \"SPRING\" is not valid", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.dialog != null && dialog.dialog.isShowing());
            // promocodeApplied is static, so a code applied in another test would show here.
            assertEquals(Boolean.FALSE, SubscriptionsPresenter.promocodeApplied.get());
        } finally {
            backend.stop();
            // Cleared after stop so the property does not reach later tests.
            System.clearProperty(BackendStandIn.PROPERTY);
        }
    }

    @Test
    public void successContinueLeavesTheFlowOpenedByTheGate() throws Exception {
        SubscriptionsFragment paywall = openPaywall();
        CompanionActivity activity = (CompanionActivity) paywall.presenter.getActivityHost();
        // a purchase made (a restore or a subscribe) moves forward to the success screen
        paywall.presenter.subscribeClicked = true;
        paywall.presenter.proceed();
        // The fragment swap is posted, so the looper must run before the tags are checked.
        ShadowLooper.idleMainLooper();
        // The paywall has been replaced, not stacked under the success screen.
        assertTrue(activity.findFragmentByTag("subscriptions") == null);
        SubscriptionSuccessFragment success = (SubscriptionSuccessFragment) activity.findFragmentByTag("subscription_success");

        CompanionScreens.enableClicks();
        success.viewContinue.performClick();
        // not from onboarding: no tutorial follows, the companion screen closes
        assertTrue(activity.findFragmentByTag("tutorial") == null);
        // Continue ends the activity rather than showing another screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownedSubscriptionFoundOnThePaywallMovesOnToSuccess() throws Exception {
        // only a test's own call makes the stand-in report a purchase
        i5.b_2.reportPurchaseForTest(new com.android.billingclient.api.Purchase(
                "{\"productId\":\"unlimited_access\",\"purchaseToken\":\"t1\",\"acknowledged\":true,\"autoRenewing\":true}"));
        // The reset below sits in finally so it runs even when an assertion fails.
        try {
            CompanionActivity activity = openOnPaywall();
            // The paywall moves on by itself once billing reports the owned purchase.
            CompanionScreens.await(() -> activity.findFragmentByTag("subscription_success") != null);
            assertTrue(activity.findFragmentByTag("subscription_success") != null);
            assertTrue(AppComponents.get().mixpanel().events.stream().anyMatch(e -> e.startsWith("Subscription restored")));
        } finally {
            i5.b_2.reportPurchaseForTest(null);
        }
    }
}

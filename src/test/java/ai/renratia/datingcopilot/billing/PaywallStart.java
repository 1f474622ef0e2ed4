package ai.renratia.datingcopilot.billing;

import ai.renratia.datingcopilot.features.companion.view.SubscriptionsFragment;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionsPromoCodeDialogFeature;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/**
 * The start command's paywall (RunApp -Dstart=screen:subscriptions or dialog:promo): the companion
 * activity opened on the paywall as the access gate opens it, once the plans are loaded from the Play
 * Billing stand-in; dialog:promo then opens the promo-code dialog. Answers the view to show.
 */
public final class PaywallStart {
    /**
     * Only static entry points; there is nothing to instantiate.
     */
    private PaywallStart() {
    }

    /**
     * Exact matches only; any other spec is left to other starts, and a null spec throws.
     */
    public static boolean handles(String spec) {
        return spec.equals("screen:subscriptions") || spec.equals("dialog:promo");
    }

    public static View start(String spec) throws InterruptedException {
        // Returns once the plans have loaded, so the paywall already shows prices.
        SubscriptionsFragment paywall = PaywallTest.openPaywall();
        if (spec.equals("dialog:promo")) {
            // Opens the dialog through the presenter, as the promo button would.
            paywall.presenter.promoCodeFeature.open();
            // Lets the posted show run, so the dialog exists and has a window.
            ShadowLooper.idleMainLooper();
            // The dialog has its own window, so its decor view is returned rather than the
            // activity's.
            return ((SubscriptionsPromoCodeDialogFeature) paywall.presenter.promoCodeFeature.dialogFeature).dialog.getWindow().getDecorView();
        }
        return paywall.getBaseActivity().getWindow().getDecorView();
    }
}

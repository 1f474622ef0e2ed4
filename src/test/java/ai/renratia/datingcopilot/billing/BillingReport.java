package ai.renratia.datingcopilot.billing;

import app.billing.state.SubscriptionManager;
import app.billing.state.Trial24HourTimer;
import components.AppComponents;

/** The start for the billing state (-Dstart=billing): connects to the Play Billing stand-in and tells what it answered. */
public final class BillingReport {
    private BillingReport() {
    }

    /**
     * The method connects and waits first; before billing answers, cachedPurchase is null.
     */
    public static String describe() throws InterruptedException {
        SubscriptionManager billing = AppComponents.get().getSubscriptionManager();
        billing.connect(true);
        ai.renratia.datingcopilot.companion.CompanionScreens.await(() -> billing.cachedPurchase != null && !billing.connecting);
        Trial24HourTimer trial = AppComponents.get().getTrialTimer();
        StringBuilder out = new StringBuilder("Billing (Play Billing stand-in)\n");
        out.append("  connected=").append(billing.connected).append(" ready=").append(billing.isReady())
                .append(" subscribed=").append(billing.cachedPurchase)
                .append(" full access=").append(billing.hasFullAccess()).append('\n');
        out.append("  weekly with trial: ").append(describe(billing.getWeeklyTrialOffer())).append('\n');
        out.append("  weekly: ").append(describe(billing.getWeeklyOffer())).append('\n');
        out.append("  annual: ").append(describe(billing.getAnnualOffer())).append('\n');
        out.append("  24-hour trial: started=").append(trial.hasStarted()).append(" running=")
                .append(trial.isTrialRunning()).append(" finished=").append(trial.isExpired());
        return out.toString();
    }

    /**
     * A null offer prints "none". Otherwise the output is offer.a, then " / " and offer.b only
     * when offer.b is not null, then the phases joined with " then ".
     */
    private static String describe(i5.m_2 offer) {
        if (offer == null) return "none";
        StringBuilder phases = new StringBuilder();
        for (i5.l_2 phase : offer.d.a) phases.append(phases.length() == 0 ? "" : " then ").append(phase.a);
        return offer.a + (offer.b != null ? " / " + offer.b : "") + ": " + phases;
    }
}

package purchase;

import i5.c0_2;
import i5.i_2;

/** Stand-in (Play Billing is not rebuilt): the common BillingResults the purchase flow reports. */
public final class BillingOutcomes {
    public static final BillingOutcome ok = c0_2.ok;
    public static final BillingOutcome serviceDisconnected = c0_2.j;
    public static final BillingOutcome serviceTimeout = new i_2(-3, "Timeout communicating with service.");
    public static final BillingOutcome subscriptionsNotSupported = new i_2(-2, "Client does not support subscriptions.");
    public static final BillingOutcome extraParamsNotSupported = new i_2(-2, "Client does not support extra params.");
    public static final BillingOutcome multiItemNotSupported = new i_2(-2, "Client does not support multi-item purchases.");
    public static final BillingOutcome productDetailsNotSupported = new i_2(-2, "Client does not support ProductDetails.");
    public static final BillingOutcome offerTokenNotSupported = new i_2(-2, "Client does not support offer tokens.");
    public static final BillingOutcome listenerMissing = new i_2(5, "No purchases listener.");

    private BillingOutcomes() {
    }

    public static BillingOutcome create(int responseCode, String debugMessage) {
        return new i_2(responseCode, debugMessage);
    }
}

package i5;

/** Stand-in for Play Billing's table of common BillingResults (Play Billing is not rebuilt here). */
public final class c0_2 {
    public static final i_2 ok = new i_2(0, "");
    public static final i_2 canceled = new i_2(1, "User canceled the purchase flow (stand-in: no Play Store here).");
    /** Developer error: invalid product type. */
    public static final i_2 e = new i_2(5, "Please provide a valid product type.");
    /** Service disconnected. */
    public static final i_2 j = new i_2(-1, "Service connection is disconnected.");

    private c0_2() {
    }
}

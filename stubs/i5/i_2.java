package i5;

/** Stand-in for Play Billing's BillingResult (Play Billing is not rebuilt here): a response code and message. */
public final class i_2 extends purchase.BillingOutcome {
    public final int a;
    public final String b;

    public i_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}

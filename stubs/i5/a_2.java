package i5;

/** Stand-in for Play Billing's AcknowledgePurchaseParams: b = purchase token. */
public final class a_2 {
    public String b;

    public a_2(int unused) {
    }
}

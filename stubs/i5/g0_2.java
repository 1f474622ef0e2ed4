package i5;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener. */
public interface g0_2 {
    void a(i_2 billingResult);
}

package i5;

/** Stand-in for Play Billing's BillingClientStateListener: a() on disconnect, b() when setup finished. */
public interface d_2 {
    void a();

    void b(i_2 billingResult);
}

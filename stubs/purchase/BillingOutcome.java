package purchase;

/** Stand-in (Play Billing is not rebuilt): the BillingResult type under the name the paywall uses; i5.i_2 is it. */
public abstract class BillingOutcome {
}

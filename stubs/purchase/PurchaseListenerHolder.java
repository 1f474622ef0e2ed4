package purchase;

/** Stand-in (Play Billing is not rebuilt): holds the client's PurchasesUpdatedListener. */
public final class PurchaseListenerHolder {
    public final Object listener;

    public PurchaseListenerHolder(Object listener) {
        this.listener = listener;
    }
}

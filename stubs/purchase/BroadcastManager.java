package purchase;

/** Stand-in (Play Billing is not rebuilt): the client's purchases broadcast holder. */
public final class BroadcastManager {
    public final Object receiver;

    public BroadcastManager(Object receiver) {
        this.receiver = receiver;
    }
}

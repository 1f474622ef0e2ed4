package androidx.activity.result;

/**
 * Stand-in (Play Billing is not rebuilt; the decompiled code names its internal class here):
 * SubscriptionUpdateParams (l, m = replacement modes, n = old purchase token, o = external transaction id).
 */
public final class i_2 {
    public int l;
    public int m;
    public Object n;
    public Object o;

    public i_2(Object marker) {
    }
}

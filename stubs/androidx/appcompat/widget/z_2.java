package androidx.appcompat.widget;

import android.util.Log;

/**
 * Stand-in (Play Billing is not rebuilt; the decompiled code names its internal class here): the
 * ProductDetailsParams builder (m = product details, n = offer token) and the library's logger (x).
 */
public final class z_2 {
    public Object m;
    public Object n;

    public z_2(support.TypeChecks marker) {
    }

    public void x(Object entry) {
        Log.w("BillingClient", String.valueOf(entry));
    }
}

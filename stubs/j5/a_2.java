package j5;

import android.content.Context;

import lb.k_2;

/** Stand-in for Branch's activity-lifecycle registration under the obfuscated name App.kt calls. */
public final class a_2 {
    private a_2() {
    }

    public static void y(k_2 branch, Context context) {
        branch.attached = true;
    }
}

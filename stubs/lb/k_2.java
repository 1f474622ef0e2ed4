package lb;

import android.content.Context;

/**
 * Stand-in for the Branch SDK instance (io.branch.referral.Branch), which can't be had here,
 * under the obfuscated names App.kt uses. It records that it was created and with what key.
 */
public final class k_2 {
    /** The singleton. */
    public static k_2 v;
    /** The test-mode message logged when test mode is on. */
    public static String r = "Branch stand-in running in test mode";
    /** deferInitForPluginRuntime */
    public static boolean w;
    public static boolean u;

    public final Context context;
    public final String branchKey;
    /** Set by App.kt after creation. */
    public boolean a_3;
    public boolean attached;

    private k_2(Context context, String branchKey) {
        this.context = context;
        this.branchKey = branchKey;
    }

    /** getBranchInstance */
    public static k_2 i(Context context, String branchKey) {
        return new k_2(context.getApplicationContext(), branchKey);
    }
}

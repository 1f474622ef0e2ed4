package io.branch.referral;

import android.content.Context;

/**
 * Stand-in for the Branch SDK instance, which can't be had here. It records that it was created
 * and with what key.
 */
public final class Branch {
    /** The singleton. */
    public static Branch instance;
    /** The test-mode message logged when test mode is on. */
    public static String testModeMessage = "Branch stand-in running in test mode";
    public static boolean deferInitForPluginRuntime;
    public static boolean disableAutoSessionInitialization;

    public final Context context;
    public final String branchKey;
    /** Set by App.kt after creation. */
    public boolean a_3;
    public boolean attached;

    private Branch(Context context, String branchKey) {
        this.context = context;
        this.branchKey = branchKey;
    }

    public static Branch getBranchInstance(Context context, String branchKey) {
        return new Branch(context.getApplicationContext(), branchKey);
    }

    /** The activity-lifecycle registration. */
    public static void registerActivityLifecycle(Branch branch, Context context) {
        // Only sets a flag; the SDK registers lifecycle callbacks.
        branch.attached = true;
    }
}

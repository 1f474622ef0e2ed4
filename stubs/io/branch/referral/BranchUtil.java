package io.branch.referral;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Stand-in for Branch's BranchUtil: reads manifest meta-data. */
public final class BranchUtil {
    /** Whether the Branch test key is used. */
    public static boolean useTestKey;

    private BranchUtil() {
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** Test mode ("io.branch.sdk.TestMode" meta-data). */
    public static boolean isTestModeEnabled(Context context) {
        Bundle data = metaData(context);
        return data != null && data.getBoolean("io.branch.sdk.TestMode", false);
    }

    /** Never in this app. */
    public static boolean getDeferInitForPluginRuntimeConfig(Context context) {
        return false;
    }

    /** Whether the test key is to be used: in test mode. */
    public static boolean checkTestMode(Context context) {
        return isTestModeEnabled(context);
    }

    /** The Branch key from the manifest meta-data, or null. */
    public static String readBranchKey(Context context) {
        Bundle data = metaData(context);
        if (data == null) {
            return null;
        }
        return data.getString(useTestKey ? "io.branch.sdk.BranchKey.test" : "io.branch.sdk.BranchKey");
    }
}

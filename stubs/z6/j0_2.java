package z6;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Stand-in for Branch's BranchUtil under the obfuscated names App.kt uses; reads manifest meta-data. */
public final class j0_2 {
    /** Whether the Branch test key is used. */
    public static boolean h;

    private j0_2() {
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
    public static boolean s(Context context) {
        Bundle data = metaData(context);
        return data != null && data.getBoolean("io.branch.sdk.TestMode", false);
    }

    /** deferInitForPluginRuntime: never in this app. */
    public static boolean r(Context context) {
        return false;
    }

    /** Whether the test key is to be used: in test mode. */
    public static boolean c(Context context) {
        return s(context);
    }

    /** The Branch key from the manifest meta-data, or null. */
    public static String P(Context context) {
        Bundle data = metaData(context);
        if (data == null) {
            return null;
        }
        return data.getString(h ? "io.branch.sdk.BranchKey.test" : "io.branch.sdk.BranchKey");
    }
}

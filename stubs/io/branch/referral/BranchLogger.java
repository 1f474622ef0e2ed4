package io.branch.referral;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Branch's logger. */
public final class BranchLogger {
    public static boolean loggingEnabled;
    public static final List<String> lines = new ArrayList<>();

    private BranchLogger() {
    }

    public static void log(String message) {
        lines.add(message);
        if (loggingEnabled) {
            Log.i("BranchSDK", message);
        }
    }
}

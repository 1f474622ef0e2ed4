package reporting;

import android.util.Log;

import java.util.Arrays;

/**
 * Reports a handled error: logged with where it happened and the arguments involved.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void e(String tag, Throwable error, String where, Object[] args, boolean report) {
        Log.e(tag, where + (args == null ? "" : " " + Arrays.toString(args)), error);
    }
}

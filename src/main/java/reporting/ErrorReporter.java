package reporting;

import android.util.Log;

import components.AppComponents;

import java.util.Arrays;

/**
 * Reports a caught error: logs it, and (when asked) sends it to the crash reporter as a non-fatal
 * with a log line naming where it happened and its arguments.
 */
public final class ErrorReporter {
    public ErrorReporter() {
    }

    public static void report(String tag, Throwable throwable, String where, Object[] args, boolean send) {
        // For example, tag "Net", where "fetch" and args {1, "a"} give the line "Net Net fetch [1,
        // a]".
        String line = tag + " " + where + " " + Arrays.toString(args);
        Log.e(tag, line, throwable);
        // Before AppComponents is created there is no crash reporter, so the error is only logged.
        if (send && AppComponents.isCreated()) {
            crash.CrashReporter crashlytics = AppComponents.get().crashlytics();
            // The log line is written before the exception is recorded, so it accompanies that
            // report.
            crashlytics.log(line);
            crashlytics.recordException(throwable);
        }
    }
}

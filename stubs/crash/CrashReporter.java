package crash;

import android.content.Context;

import crashcore.CrashCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics, which can't be had here: it keeps the custom keys and log
 * lines it is given and reports nothing.
 */
public class CrashReporter {
    public final CrashCore core;

    public CrashReporter(Context context) {
        core = new CrashCore(context);
    }

    /** Non-fatal exceptions recorded, each as "where: exception". */
    public final List<String> recorded = new ArrayList<>();

    /**
     * A null throwable is recorded as "null" here; Crashlytics ignores it.
     */
    public void recordException(Throwable throwable) {
        synchronized (recorded) {
            recorded.add(String.valueOf(throwable));
        }
    }

    public void log(String message) {
        synchronized (core.controller.log) {
            core.controller.log.add(message);
        }
    }
}

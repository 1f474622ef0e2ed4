package crash;

import android.content.Context;

import crashcore.CrashCore;

/**
 * Stand-in for Firebase Crashlytics, which can't be had here: it keeps the custom keys and log
 * lines it is given and reports nothing.
 */
public class CrashReporter {
    public final CrashCore core;
    /** The core under the obfuscated name App.kt uses. */
    public final CrashCore a;

    public CrashReporter(Context context) {
        core = new CrashCore(context);
        a = core;
    }
}

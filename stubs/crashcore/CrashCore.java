package crashcore;

import android.content.Context;

/** Stand-in for Crashlytics' core: its start time and controller. */
public final class CrashCore {
    public final long startTime = System.currentTimeMillis();
    public final CrashController controller;
    /** The controller under the obfuscated name App.kt uses. */
    public final CrashController g;

    public CrashCore(Context context) {
        controller = new CrashController(context);
        g = controller;
    }
}

package crashcore;

import android.content.Context;

/** Stand-in for Crashlytics' core: its start time and controller. */
public final class CrashCore {
    public final long startTime = System.currentTimeMillis();
    public final CrashController controller;

    public CrashCore(Context context) {
        controller = new CrashController(context);
    }
}

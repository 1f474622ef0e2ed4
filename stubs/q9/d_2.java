package q9;

import android.content.Context;

import crash.CrashReporter;

/** Stand-in for FirebaseCrashlytics under the obfuscated name App.kt uses (see crash.CrashReporter). */
public final class d_2 extends CrashReporter {
    public d_2(Context context) {
        super(context);
    }
}

package w9;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Mixpanel's logger (MPLog), under the obfuscated name the callers use. */
public final class c1_2 {
    public static final List<String> warnings = new ArrayList<>();

    private c1_2() {
    }

    public static void g(String tag, String message) {
        warnings.add(tag + ": " + message);
        Log.w(tag, message);
    }
}

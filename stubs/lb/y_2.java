package lb;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Branch's logger under the obfuscated name App.kt uses. */
public final class y_2 {
    /** logging enabled */
    public static boolean g;
    public static final List<String> lines = new ArrayList<>();

    private y_2() {
    }

    public static void a(String message) {
        lines.add(message);
        if (g) {
            Log.i("BranchSDK", message);
        }
    }
}

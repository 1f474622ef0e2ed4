package support;

import android.os.Trace;

/** Small shared helpers: HashMap sizing (as Kotlin's mapCapacity) and trace sections. */
public final class Utils {
    private Utils() {
    }

    /** The initial capacity that holds {@code expectedSize} entries without a rehash. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            // A negative size is returned unchanged, and HashMap then rejects it as a capacity.
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // For example, 12 entries give 12 / 0.75 + 1 = 17, which holds 12 entries under the
            // 0.75 load factor.
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static void beginTrace(String section) {
        Trace.beginSection(section);
    }

    public static void endTrace() {
        // Ends the section most recently begun on the same thread, so calls must pair with
        // beginTrace there.
        Trace.endSection();
    }
}

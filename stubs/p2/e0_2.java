package p2;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Crashlytics' custom-key store, under the obfuscated name App.kt calls. */
public final class e0_2 {
    public final Map<String, String> keys = new HashMap<>();

    /** setCustomKey: a null key is rejected as the real store does. */
    public synchronized void l(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        keys.put(key, value);
    }
}

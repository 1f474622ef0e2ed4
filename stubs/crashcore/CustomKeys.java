package crashcore;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Crashlytics' custom-key store. */
public final class CustomKeys {
    public final Map<String, String> keys = new HashMap<>();

    /** A null key is rejected as the real store does. */
    public synchronized void setCustomKey(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        keys.put(key, value);
    }
}

/*
 * Keeps a long setting under a caller-given key. load returns the stored long when the key exists,
 * or the default otherwise, and the constructor caches the value immediately.
 */
package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

public final class LongPreference extends SharedPreferencePreference {

    @Override
    public final Long load() {
        Long value;
        Long defaultValue = (Long) this.defaultValue;
        try {
            SharedPreferences sharedPreferences = this.prefs;
            // The contains check keeps getLong's -1L fallback from ever being returned, so a
            // missing key maps only to defaultValue.
            if (sharedPreferences.contains(key)) {
                value = Long.valueOf(sharedPreferences.getLong(key, -1L));
            } else {
                value = defaultValue;
            }
            return value;
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            // Any read exception ends up here, is logged, and yields the default.
            Log.e("LongPreference", message);
            return defaultValue;
        }
    }

    @Override
    public final void putValue(Object value, SharedPreferences.Editor editor) {
        editor.putLong(key, ((Long) value).longValue());
    }

    public LongPreference(String key, Long defaultValue) {
        super(defaultValue, key, null);
        get();
    }
}

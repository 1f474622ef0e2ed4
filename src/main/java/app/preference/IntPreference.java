/*
 * Keeps an int setting under a caller-given key. load prefers the stored value and uses the
 * default when the key is absent or unreadable, and the constructor caches the value immediately.
 */
package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

public final class IntPreference extends SharedPreferencePreference {

    @Override
    public final Integer load() {
        Integer value;
        Integer defaultValue = (Integer) this.defaultValue;
        try {
            SharedPreferences sharedPreferences = this.prefs;
            // The contains check means getInt's -1 fallback never reaches callers, so a stored -1
            // stays distinguishable from a missing key.
            if (sharedPreferences.contains(key)) {
                value = Integer.valueOf(sharedPreferences.getInt(key, -1));
            } else {
                value = defaultValue;
            }
            return value;
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            // A read failure is logged and the default returned, so callers never see the
            // exception.
            Log.e("IntPreference", message);
            return defaultValue;
        }
    }

    @Override
    public final void putValue(Object value, SharedPreferences.Editor editor) {
        editor.putInt(key, ((Integer) value).intValue());
    }

    public IntPreference(String key, Integer defaultValue) {
        super(defaultValue, key, null);
        get();
    }
}

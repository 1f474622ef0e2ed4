/*
 * Keeps a float setting under a fixed key, with the default supplied by the caller. It reads the
 * stored float when present, otherwise the default, and loads it into the cache at construction.
 */
package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

public final class FloatPreference extends SharedPreferencePreference {

    @Override
    public final Float load() {
        Float value;
        Float defaultValue = (Float) this.defaultValue;
        try {
            SharedPreferences sharedPreferences = this.prefs;
            // Because contains is checked first, getFloat's -1.0f fallback is never returned for a
            // missing key.
            if (sharedPreferences.contains(key)) {
                value = Float.valueOf(sharedPreferences.getFloat(key, -1.0f));
            } else {
                value = defaultValue;
            }
            return value;
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            // A failed read, for example a non-float value under this key, is logged and treated
            // as unset.
            Log.e("FloatPreference", message);
            return defaultValue;
        }
    }

    @Override
    public final void putValue(Object value, SharedPreferences.Editor editor) {
        editor.putFloat(key, ((Float) value).floatValue());
    }

    public FloatPreference(Float defaultValue) {
        super(defaultValue, "bubbleOnScreenYFraction", null);
        get();
    }
}

/*
 * Holds a boolean setting backed by shared preferences. load reads the stored value or falls back
 * to the default, putValue writes it into an editor, and the constructor fills the shared cache
 * right away.
 */
package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

public final class BooleanPreference extends SharedPreferencePreference {

    @Override
    public final Boolean load() {
        Boolean value;
        Boolean defaultValue = (Boolean) this.defaultValue;
        try {
            SharedPreferences sharedPreferences = this.prefs;
            // Checking contains first keeps getBoolean's false fallback from masking a missing
            // key. A missing key yields defaultValue, which may be null.
            if (sharedPreferences.contains(key)) {
                value = Boolean.valueOf(sharedPreferences.getBoolean(key, false));
            } else {
                value = defaultValue;
            }
            return value;
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            Log.e("BoolPreference", message);
            return defaultValue;
        }
    }

    @Override
    public final void putValue(Object value, SharedPreferences.Editor editor) {
        editor.putBoolean(this.key, ((Boolean) value).booleanValue());
    }

    public BooleanPreference(String key, Boolean defaultValue) {
        super(defaultValue, key, null);
        get();
    }
}

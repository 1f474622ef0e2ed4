/*
 * Keeps a nullable string setting under a caller-given key with a null default. The value is read
 * into the shared cache when constructed.
 */
package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

public final class StringPreference extends SharedPreferencePreference {

    @Override
    public final String load() {
        String defaultValue = (String) this.defaultValue;
        try {
            // getString's own default argument covers a missing key, so no contains check is
            // needed here.
            return this.prefs.getString(this.key, defaultValue);
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            Log.e("StringPreference", message);
            return defaultValue;
        }
    }

    @Override
    public final void putValue(Object value, SharedPreferences.Editor editor) {
        // Only non-null values reach this method, since PreferenceTransaction removes the key for
        // null instead.
        editor.putString(this.key, (String) value);
    }

    public StringPreference(String key) {
        super(null, key, null);
        get();
    }
}

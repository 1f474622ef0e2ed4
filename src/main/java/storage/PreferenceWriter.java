package storage;

import android.content.SharedPreferences;

import app.preference.CachedPreference;
import app.preference.Preference;
import app.preference.SharedPreferencePreference;

/**
 * Writes a preference: the cached value at once, the stored one through an apply(). The writer
 * aliases PreferenceUtils.set/save, PrefsKt.put and Preferences.put are this class.
 */
public final class PreferenceWriter {
    private PreferenceWriter() {
    }

    public static void write(Preference preference, Object value) {
        CachedPreference cached = (CachedPreference) preference;
        cached.store(value, false);
        if (cached instanceof SharedPreferencePreference) {
            SharedPreferencePreference stored = (SharedPreferencePreference) cached;
            SharedPreferences.Editor editor = stored.prefs.edit();
            if (value == null) {
                editor.remove(stored.key);
            } else {
                stored.putValue(value, editor);
            }
            editor.apply();
        }
    }

    public static void set(Preference preference, Object value) {
        write(preference, value);
    }

    public static void save(Preference preference, Object value) {
        write(preference, value);
    }

    public static void put(Preference preference, Object value) {
        write(preference, value);
    }
}

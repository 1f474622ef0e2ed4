package storage;

import app.preference.Preference;
import app.preference.PreferenceTransaction;

/**
 * Writes a preference: the cached value at once, the stored one through an apply(). The writer
 * aliases PreferenceUtils.set/save, PrefsKt.put and Preferences.put are this class.
 */
public final class PreferenceWriter {
    private PreferenceWriter() {
    }

    /** One-change transaction on the preference's file: an unchanged value writes nothing. */
    public static void write(Preference preference, Object value) {
        PreferenceTransaction transaction = new PreferenceTransaction(null);
        transaction.put(preference, value);
        // Each call is its own transaction, so several preferences written this way are applied
        // separately.
        transaction.apply();
    }

    public static void save(Preference preference, Object value) {
        // An alias of write.
        write(preference, value);
    }
}

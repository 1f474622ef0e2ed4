/*
 * Backs a cached preference with SharedPreferences. The constructor joins the key's shared cache
 * entry and fetches the preferences for fileName, and subclasses define how a value is written
 * into an editor.
 */
package app.preference;

import android.content.SharedPreferences;

import app.storage.ErrorReporter;

public abstract class SharedPreferencePreference extends CachedPreference {
    public final SharedPreferences prefs;

    /**
     * fileName selects which preferences file backs this preference.
     */
    public SharedPreferencePreference(Object defaultValue, String key, String fileName) {
        super(key, defaultValue);
        this.prefs = ErrorReporter.getPreferences(fileName);
    }

    public abstract void putValue(Object value, SharedPreferences.Editor editor);
}

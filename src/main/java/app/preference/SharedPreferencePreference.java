package app.preference;

import android.content.SharedPreferences;

import app.storage.ErrorReporter;

public abstract class SharedPreferencePreference extends CachedPreference {
    public final SharedPreferences prefs;

    /**
     * str2 selects which preferences file backs this preference.
     */
    public SharedPreferencePreference(Object obj, String str, String str2) {
        super(str, obj);
        this.prefs = ErrorReporter.getPreferences(str2);
    }

    public abstract void putValue(Object obj, SharedPreferences.Editor editor);
}

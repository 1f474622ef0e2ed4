package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

public final class StringPreference extends SharedPreferencePreference {

    @Override
    public final String load() {
        String str = (String) this.defaultValue;
        try {
            // The default is returned by getString itself when the key is absent, which may be
            // null.
            return this.prefs.getString(this.key, str);
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            Log.e("StringPreference", message);
            return str;
        }
    }

    @Override
    public final void putValue(Object obj, SharedPreferences.Editor editor) {
        editor.putString(this.key, (String) obj);
    }

    public StringPreference(String str) {
        // No default, so a missing key reads as null.
        super(null, str, null);
        get();
    }
}

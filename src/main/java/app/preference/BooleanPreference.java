package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

public final class BooleanPreference extends SharedPreferencePreference {

    @Override
    public final Boolean load() {
        Boolean valueOf;
        Boolean bool = (Boolean) this.defaultValue;
        try {
            SharedPreferences sharedPreferences = this.prefs;
            // Checking contains first keeps the false passed to getBoolean from ever being
            // returned in place of the default.
            if (sharedPreferences.contains(key)) {
                valueOf = Boolean.valueOf(sharedPreferences.getBoolean(key, false));
            } else {
                valueOf = bool;
            }
            return valueOf;
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            Log.e("BoolPreference", message);
            return bool;
        }
    }

    @Override
    public final void putValue(Object obj, SharedPreferences.Editor editor) {
        editor.putBoolean(this.key, ((Boolean) obj).booleanValue());
    }

    public BooleanPreference(String str, Boolean bool) {
        super(bool, str, null);
        get();
    }
}

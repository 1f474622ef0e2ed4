package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

public final class IntPreference extends SharedPreferencePreference {

    @Override
    public final Integer load() {
        Integer valueOf;
        Integer num = (Integer) this.defaultValue;
        try {
            SharedPreferences sharedPreferences = this.prefs;
            // contains guards against the -1 fallback ever being returned as a real value.
            if (sharedPreferences.contains(key)) {
                valueOf = Integer.valueOf(sharedPreferences.getInt(key, -1));
            } else {
                valueOf = num;
            }
            return valueOf;
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            Log.e("IntPreference", message);
            return num;
        }
    }

    @Override
    public final void putValue(Object obj, SharedPreferences.Editor editor) {
        editor.putInt(key, ((Integer) obj).intValue());
    }

    public IntPreference(String str, Integer num) {
        super(num, str, null);
        get();
    }
}

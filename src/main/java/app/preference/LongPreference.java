package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

public final class LongPreference extends SharedPreferencePreference {

    @Override
    public final Long load() {
        Long valueOf;
        Long l = (Long) this.defaultValue;
        try {
            SharedPreferences sharedPreferences = this.prefs;
            // contains guards against the -1 fallback ever being returned as a real value.
            if (sharedPreferences.contains(key)) {
                valueOf = Long.valueOf(sharedPreferences.getLong(key, -1L));
            } else {
                valueOf = l;
            }
            return valueOf;
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            Log.e("LongPreference", message);
            return l;
        }
    }

    @Override
    public final void putValue(Object obj, SharedPreferences.Editor editor) {
        editor.putLong(key, ((Long) obj).longValue());
    }

    public LongPreference(String str, Long l) {
        super(l, str, null);
        get();
    }
}

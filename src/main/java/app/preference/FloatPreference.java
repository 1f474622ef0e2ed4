package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

public final class FloatPreference extends SharedPreferencePreference {

    @Override
    public final Float load() {
        Float valueOf;
        Float f = (Float) this.defaultValue;
        try {
            SharedPreferences sharedPreferences = this.prefs;
            // contains guards against the -1.0 fallback ever being returned as a real value.
            if (sharedPreferences.contains(key)) {
                valueOf = Float.valueOf(sharedPreferences.getFloat(key, -1.0f));
            } else {
                valueOf = f;
            }
            return valueOf;
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            Log.e("FloatPreference", message);
            return f;
        }
    }

    @Override
    public final void putValue(Object obj, SharedPreferences.Editor editor) {
        editor.putFloat(key, ((Float) obj).floatValue());
    }

    public FloatPreference(Float f) {
        super(f, "bubbleOnScreenYFraction", null);
        get();
    }
}

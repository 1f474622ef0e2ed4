package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

import components.AppComponents;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;
import java.lang.reflect.Type;

public final class ObjectPreference extends SharedPreferencePreference {

    public final Type type;

    // Stored as JSON; falls back to the default when missing or unreadable.
    @Override
    public final Object load() {
        String logText;
        Object value = this.defaultValue;
        String json = null;
        try {
            // A read failure is only logged; json stays null and the default is returned.
            json = this.prefs.getString(this.key, null);
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            Log.e("ObjectPreference", message);
        }
        if (json != null) {
            try {
                // Parse failures below are logged and leave value as the default.
                value = AppComponents.get().moshi().adapter(this.type).fromJson(json);
            } catch (JsonDataException e) {
                String text = e.toString();
                if (text == null) {
                    logText = "null message";
                } else {
                    logText = text;
                }
                Log.e("ObjectPreference", logText);
            } catch (IOException e) {
                String text = e.toString();
                if (text == null) {
                    text = "null message";
                }
                Log.e("ObjectPreference", text);
            }
        }
        return value;
    }

    @Override
    public final void putValue(Object value, SharedPreferences.Editor editor) {
        // Written with the same type adapter used for reading, so the round trip matches.
        editor.putString(this.key, AppComponents.get().moshi().adapter(this.type).toJson(value));
    }

    /**
     * fileName names the preferences file, unlike the other types which pass null.
     */
    public ObjectPreference(String key, Class type, Object defaultValue, String fileName) {
        super(defaultValue, key, fileName);
        this.type = type;
        get();
    }
}

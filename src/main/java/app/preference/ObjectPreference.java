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
        String str;
        Object obj = this.defaultValue;
        String str2 = null;
        try {
            // A read failure is only logged; str2 stays null and the default is returned.
            str2 = this.prefs.getString(this.key, null);
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            Log.e("ObjectPreference", message);
        }
        if (str2 != null) {
            try {
                // Parse failures below are logged and leave obj as the default.
                obj = AppComponents.get().moshi().adapter(this.type).fromJson(str2);
            } catch (JsonDataException e2) {
                String message2 = e2.toString();
                if (message2 == null) {
                    str = "null message";
                } else {
                    str = message2;
                }
                Log.e("ObjectPreference", str);
            } catch (IOException e3) {
                String message3 = e3.toString();
                if (message3 == null) {
                    message3 = "null message";
                }
                Log.e("ObjectPreference", message3);
            }
        }
        return obj;
    }

    @Override
    public final void putValue(Object obj, SharedPreferences.Editor editor) {
        // Written with the same type adapter used for reading, so the round trip matches.
        editor.putString(this.key, AppComponents.get().moshi().adapter(this.type).toJson(obj));
    }

    /**
     * str2 names the preferences file, unlike the other types which pass null.
     */
    public ObjectPreference(String str, Class type, Object obj, String str2) {
        super(obj, str, str2);
        this.type = type;
        get();
    }
}

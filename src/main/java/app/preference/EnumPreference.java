/*
 * Persists the notification permission state under a fixed key as the enum constant's name, with
 * PermissionState.Initial as the default and the shared cache filled at construction.
 */
package app.preference;

import android.content.SharedPreferences;
import android.util.Log;

import app.presenter.PermissionState;

public final class EnumPreference extends SharedPreferencePreference {

    public final Class enumClass = PermissionState.class;

    @Override
    public final Enum load() {
        Enum defaultEnum = (Enum) this.defaultValue;
        try {
            // Passing the default's name means a missing key resolves back to the default
            // constant. null comes back only when the default itself is null.
            String string = this.prefs.getString(key, defaultEnum != null ? defaultEnum.name() : null);
            if (string == null) {
                return null;
            }
            // A stored name with no matching constant makes valueOf throw, and the catch below
            // then returns the default.
            return Enum.valueOf(enumClass, string);
        } catch (Exception e) {
            String message = e.toString();
            if (message == null) {
                message = "null message";
            }
            Log.e("EnumPreferenceNullable", message);
            return defaultEnum;
        }
    }

    @Override
    public final void putValue(Object value, SharedPreferences.Editor editor) {
        Enum state = (Enum) value;
        // name() rather than toString() is stored so the value round-trips through Enum.valueOf in
        // load.
        editor.putString(key, state.name());
    }

    public EnumPreference() {
        super(PermissionState.Initial, "notificationPermissionsSystemState", null);
        get();
    }
}

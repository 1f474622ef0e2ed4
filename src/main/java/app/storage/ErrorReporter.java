package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import components.AppComponents;

/** Opens the SharedPreferences files behind the app's preferences (null: the default file). */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static SharedPreferences getPreferences(String name) {
        Context context = AppComponents.get().getContext();
        // null maps to the default preferences file name, the package name plus "_preferences".
        String file = name != null ? name : context.getPackageName() + "_preferences";
        // MODE_PRIVATE: the file is open only to this app's user id.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}

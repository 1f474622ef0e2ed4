package workblocks

import ai.renratia.datingcopilot.R
import android.content.Context
import android.provider.Settings

/** The setup step the user stopped at: its screen, its reminder text, and whether it is done. */
enum class Inactivity2hStep(val fragmentTag: String, val textRes: Int) {
    AppearOnTop("setup_appear_on_top", R.string.reminder_setup_appear_on_top_text),
    Accessibility("setup_accessibility", R.string.reminder_setup_accessibility_text);

    fun isDone(context: Context): Boolean = when (this) {
        AppearOnTop -> Settings.canDrawOverlays(context)
        // A missing setting reads as empty. Matching the package name plus a slash finds any of
        // this app's services.
        Accessibility -> (Settings.Secure.getString(context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: "").contains(context.packageName + "/")
    }
}

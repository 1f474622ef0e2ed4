package app.state;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import app.bubble.BubbleManager;
import app.preference.BooleanPreference;
import app.preference.IntPreference;
import config.FeatureFlags;

/**
 * What the app knows about its launches: how many there were, the version last run, and whether
 * this start should open the bubble by itself.
 */
public final class LaunchState {
    /** Launches so far; App.onCreate adds one on every start of the main process. */
    public final IntPreference appStarts = new IntPreference("appStarts", 0);
    /** The version code of the last launch, -1 before the first. */
    public final IntPreference versionCode = new IntPreference("versionCode", -1);
    /** Set once setup is done: later starts open the bubble by themselves. */
    public final BooleanPreference autoStartBubble = new BooleanPreference("autoStartBubble", Boolean.FALSE);
    /** No launch was counted before this process. */
    public final boolean firstLaunch;
    /** The user turned the bubble off: nothing starts it automatically. */
    public final boolean suppressed;
    private final Context context;

    public LaunchState(Context context) {
        this.context = context;
        // Fixed at construction; later changes to appStarts do not update it.
        this.firstLaunch = ((Number) appStarts.read()).intValue() == 0;
        // Also fixed at construction: a change to the flag is seen only by a new LaunchState.
        this.suppressed = !((Boolean) FeatureFlags.bubbleEnabled.read());
    }

    /** Auto-start asked for, the overlay permission granted, and the bubble not already showing. */
    public boolean shouldAutoStart() {
        // Checked on every call, since the overlay permission can change while the app runs;
        // overlayEnabled keeps a second bubble from starting.
        return ((Boolean) autoStartBubble.read()) && Settings.canDrawOverlays(context) && !BubbleManager.overlayEnabled;
    }

    public int currentVersionCode() {
        try {
            // versionCode is deprecated since API 28 but still gives the low 32 bits of the long
            // version code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 matches the stored default, so an unreadable package reads as unchanged before
            // any version was saved.
            return -1;
        }
    }

    public boolean isVersionChanged() {
        // Example: stored 41 and installed 42 give true; before the first save, stored -1 gives
        // true for any readable version.
        return ((Number) versionCode.read()).intValue() != currentVersionCode();
    }
}

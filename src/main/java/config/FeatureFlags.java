package config;

import app.preference.BooleanPreference;

/** User-facing switches: whether the bubble is shown at all (on until the user turns it off). */
public final class FeatureFlags {
    /**
     * The string is the storage key; while nothing is stored there, the bubble counts as enabled.
     */
    public static final BooleanPreference bubbleEnabled = new BooleanPreference("bubbleEnabled", Boolean.TRUE);

    private FeatureFlags() {
    }
}

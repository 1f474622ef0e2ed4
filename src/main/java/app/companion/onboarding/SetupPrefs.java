package app.companion.onboarding;

import app.preference.BooleanPreference;

/**
 * Setup state: set once both permissions are granted and the success screen was shown; from then
 * on a launch goes straight to the main screen.
 */
public final class SetupPrefs {
    /**
     * Defaults to false, so a fresh install starts with setup not completed.
     */
    public static final BooleanPreference setupCompleted = new BooleanPreference("isSetupCompleted", false);

    private SetupPrefs() {
    }
}

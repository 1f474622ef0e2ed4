package app.companion.onboarding;

import app.preference.BooleanPreference;

/** Flags of the companion flow kept in preferences. */
public final class CompanionFlags {
    /** Set once the user has moved forward from the paywall (subscribed, restored or skipped). */
    public static final BooleanPreference subscriptionsPassed = new BooleanPreference("isSubscriptionsPassed", false);

    /**
     * Private because the class only holds shared preference objects and is never instantiated.
     */
    private CompanionFlags() {
    }
}

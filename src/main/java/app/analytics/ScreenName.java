package app.analytics;

/** Screens whose view is tracked; the order is the one AnalyticsTracker.logScreenView switches on. */
public enum ScreenName {
    /**
     * Appending keeps existing ordinals; inserting or reordering shifts the cases logScreenView
     * switches on.
     */
    Onboarding,
    OnboardingSteps,
    Subscriptions,
    SubscriptionSuccess,
    AppUnlocked,
    Tutorial,
    SetupAppearOnTop,
    SetupAccessibility,
    SetupSuccess,
    SetupTryApps,
    Main,
    Settings,
    AutoOpenApps,
    About
}
